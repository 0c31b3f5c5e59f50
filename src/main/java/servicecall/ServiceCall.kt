package servicecall

import app.api.ServiceResponse
import java.io.IOException

/**
 * A web API call declared on a Retrofit interface. execute() runs it on the calling thread and
 * gives the status with the parsed body, for error statuses too, so the caller decides what the
 * status means.
 */
interface ServiceCall<T> {
    @Throws(IOException::class)
    fun execute(): ServiceResponse<T>
}
