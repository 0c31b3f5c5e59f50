/*
 * Sealed set of Web API failures; only BadRequest carries error details, which ServiceException
 * turns into Business.
 */
package chi.mobile.provider.webapi.exception

import webapi.model.Errors

sealed class WebApiException : Exception() {

    class Unauthorized : WebApiException()
    class Forbidden : WebApiException()
    class ServiceUnavailable : WebApiException()
    class NotFound : WebApiException()
    class BadRequest(val errors: Errors = Errors()) : WebApiException()
}
