/*
 * Sealed set of failures from the MiriVex provider. ServiceException maps BadRequest and NotFound,
 * with their errors, to Business; Unauthorized and Forbidden to Credentials; and any other to
 * Unexpected.
 */
package chi.mobile.provider.mirivex.exception

import mirivex.model.Errors

sealed class MiriVexException : Exception {

    /**
     * Private constructors can be called only by the nested subclasses.
     */
    private constructor() : super()

    private constructor(message: String?) : super(message)

    private constructor(cause: Throwable?) : super(cause)

    class BadRequest(val errors: Errors = Errors()) : MiriVexException()

    class Forbidden : MiriVexException()

    class NotFound(val errors: Errors = Errors()) : MiriVexException()

    class ServiceUnavailable : MiriVexException {

        constructor() : super()

        constructor(cause: Throwable?) : super(cause)
    }

    class Unauthorized : MiriVexException {

        constructor() : super()

        constructor(message: String?) : super(message)
    }
}
