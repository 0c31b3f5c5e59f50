package app.api

import java.net.HttpURLConnection

/**
 * The outcome of one web API call: its HTTP status and the body parsed from the reply (for an
 * error status, parsed from the error body). The body is null when there was none or it could not
 * be parsed.
 */
class ServiceResponse<T>(
    val statusCode: Int,
    val body: T?
) {
    /** A 2xx status. */
    val isSuccessful: Boolean
        get() = statusCode in 200..299

    /** 401 and 403: the credentials were refused. */
    val isAuthError: Boolean
        get() = statusCode == HttpURLConnection.HTTP_UNAUTHORIZED || statusCode == HttpURLConnection.HTTP_FORBIDDEN

    /** Any 4xx status: the request itself was at fault. */
    val isClientError: Boolean
        get() = statusCode in HttpURLConnection.HTTP_BAD_REQUEST..499

    /** The body of a successful reply, as Retrofit gives it: null for any other status. */
    fun body(): T? = if (isSuccessful) body else null
}
