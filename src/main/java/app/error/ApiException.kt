/*
 * Sealed hierarchy of API failures in which each subclass builds the Throwable message from its
 * inputs. Some subclasses also keep the HttpResponse so callers can inspect it.
 */
package app.error

import pd0.HttpRequest
import pd0.HttpResponse

sealed class ApiException(val errorMessage: String) : Throwable(errorMessage) {
    class SimpleApiException(message: String) : ApiException(message)

    class ResponseApiException(error: String, val response: HttpResponse) : ApiException(
        error
    )

    // Uses the response's own message when present, otherwise a generic server error text.
    class ServerApiException(val response: HttpResponse) : ApiException(
        response.message ?: "Server error, code: ${response.statusCode}",
    )

    class ErrorApiException(error: String) : ApiException(error)

    /**
     * Joins the response message, request URL and status code; for example, Timeout, /rooms and
     * 504 give "Timeout, request: /rooms, code: 504".
     */
    class RequestApiException(request: HttpRequest, response: HttpResponse) : ApiException(
        "${response.message}, request: ${request.url}, code: ${response.statusCode}",
    )
}
