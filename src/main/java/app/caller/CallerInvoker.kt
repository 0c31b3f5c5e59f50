package app.caller

/**
 * Starts a call; the Koin binding of CallerModule hands each invokeCaller to a Caller.
 */
interface CallerInvoker {
    fun invokeCaller()
}
