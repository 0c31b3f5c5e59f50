/*
 * Turns provider exceptions into three service-level failures: Business with mapped errors,
 * Credentials for authorisation failures, and Unexpected for the rest. fromCause and
 * fromMessageAndCause check whether the cause is a MiriVex or Web API exception and hand it to the
 * matching private mapper. Any other exception becomes Unexpected. The original exception is
 * always kept as the cause.
 */
package chi.mobile.service.base.exception

import chi.mobile.provider.mirivex.exception.MiriVexException
import chi.mobile.provider.webapi.exception.WebApiException

/** Exceptions thrown by services. */
sealed class ServiceException private constructor(message: String?, cause: Throwable?) : Exception(message, cause) {

    companion object {

        fun unexpected(): Unexpected = Unexpected(null, null)

        fun unexpected(message: String?, cause: Throwable?): Unexpected = Unexpected(message, cause)

        /** A response that came back with faults or without the data asked for. */
        fun invalidResponse(): Unexpected = Unexpected("Invalid response", null)

        /**
         * Passes a null message, so the resulting exception's message is null.
         */
        fun fromCause(cause: Exception): ServiceException {
            return when (cause) {
                is MiriVexException -> mapMiriVexException(null, cause)

                is WebApiException -> mapWebApiException(null, cause)

                else -> Unexpected(null, cause)
            }
        }

        fun fromMessageAndCause(message: String?, cause: Exception): ServiceException {
            return when (cause) {
                is MiriVexException -> mapMiriVexException(message, cause)

                is WebApiException -> mapWebApiException(message, cause)

                else -> Unexpected(message, cause)
            }
        }

        /**
         * BadRequest and NotFound both become Business. ServiceUnavailable falls through to
         * Unexpected.
         */
        private fun mapMiriVexException(message: String?, cause: MiriVexException): ServiceException {
            return when (cause) {
                is MiriVexException.BadRequest -> Business(Errors.fromMiriVexErrors(cause.errors), message, cause)

                is MiriVexException.Unauthorized, is MiriVexException.Forbidden -> Credentials(message = message, cause = cause)

                is MiriVexException.NotFound -> Business(Errors.fromMiriVexErrors(cause.errors), message, cause)

                else -> Unexpected(message, cause)
            }
        }

        /**
         * Unlike the MiriVex mapper, NotFound lands in else here. For example,
         * fromMessageAndCause("x", WebApiException.NotFound()) gives Unexpected with message "x".
         */
        private fun mapWebApiException(message: String?, cause: WebApiException): ServiceException {
            return when (cause) {
                is WebApiException.BadRequest -> Business(Errors.fromWebApiErrors(cause.errors), message, cause)

                is WebApiException.Unauthorized, is WebApiException.Forbidden -> Credentials(message = message, cause = cause)

                else -> Unexpected(message, cause)
            }
        }
    }

    open class Business(val errors: Errors, message: String?, cause: Throwable?) : ServiceException(message, cause)

    /**
     * Credentials built by the mappers above always carry the default empty errors.
     */
    open class Credentials(val errors: Errors = Errors(), message: String?, cause: Throwable?) :
        ServiceException(message, cause)

    class Unexpected(message: String?, cause: Throwable?) : ServiceException(message, cause)
}
