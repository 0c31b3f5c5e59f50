package app.telemetry

/**
 * Adds [config] to the owner's log storage, then logs at the level of [event].
 */
class ReadinessCoroutine(
    private val owner: LogShipper,
    private val config: RemoteLog,
    private val event: LogEvent
) {
    suspend fun run() {
        // The key is stored first, so it is already present when logInternal runs.
        owner.loggerStorage.addKey(config)
        owner.logInternal(event.level)
    }
}
