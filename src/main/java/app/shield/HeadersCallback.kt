package app.shield

/**
 * Interface for receiving the response from sendRequest().
 */
interface HeadersCallback {
    /**
     * Response is complete.
     */
    fun onSuccess(headers: Map<String, String>)

    /**
     * Response didn't complete.
     */
    fun onFailure(reason: ErrorReason)
}
