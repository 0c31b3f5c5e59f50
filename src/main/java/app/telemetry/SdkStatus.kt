package app.telemetry

/**
 * States of the shield's session. Listeners match on the ordinal (ShieldStateDispatcher,
 * DoneOrPauseListener), so the declaration order is fixed: 0 loading, 1-3 ready, 5 pause,
 * 6 done, 4, 5, 7 and 8 errors. [code] is the error code handed to ShieldListener.onError and
 * ErrorReason: 1 timed out, 2 network not available, 3 protection failed, 4 retry; 0 for states
 * that are no error.
 */
enum class SdkStatus(val code: Int) {
    START(0),
    INIT(0),
    NETWORKCHECK(0),
    LOADED(0),
    SLEEP(4),
    PAUSE(1),
    DONE(0),
    SLEEP_NETWORKDOWN(2),
    PROXY(3),
    RESUME(0),
}
