package app.telemetry

/**
 * Calls [ClientHeaders.deviceVersion] with the SDK's context; the result is not used here.
 */
internal class StartupCoroutine(
    private val owner: InterrogationSdk
) {
    suspend fun run() {
        // The context is read from the store when run is called, so the store must already hold
        // it.
        ClientHeaders.deviceVersion(owner.store.context)
    }
}
