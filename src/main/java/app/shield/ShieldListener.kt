package app.shield

/**
 * Listener for Shield SDK state changes.
 * Implement this interface to monitor configuration loading, errors and readiness.
 */
interface ShieldListener {
    /**
     * On load configuration
     */
    fun onLoading() {}

    /**
     * Called when an error occurs.
     */
    fun onError(errorCode: Int)

    /**
     * Called when initialization is complete.
     */
    fun onComplete()

    /**
     * Called when headers are ready to be sent with requests.
     */
    fun onReady()

    /**
     * Empty. It lets extension members be declared on ShieldListener.Companion.
     */
    companion object
}
