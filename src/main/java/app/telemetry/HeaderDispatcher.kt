package app.telemetry

import app.log.Logger2
import app.shield.ErrorReason
import app.shield.HeadersCallback
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * HeaderDispatcher извлекает заголовки из объекта [ClientHeaders] и отправляет их обратно.
 */
class HeaderDispatcher() : ResultCallback {
    /**
     * Dispatches the headers based on the client's processing state.
     *
     * @property scheduler A single-threaded scheduler for handling delayed tasks.
     * @property sdkState Holds the last known state of the client processing and its error code.
     */
    private val scheduler = Executors.newSingleThreadScheduledExecutor()
    @Volatile
    private var sdkState = SdkState(SdkStatus.NETWORKCHECK, 0)

    /**
     * Stores the latest SDK state.
     */
    override fun onResult(sdkState: SdkState) =
        synchronized(this) {/*this should prevent that two threads update the variable at the same time.*/
            Logger2.log(16, 27000L, "")
            this.sdkState = sdkState
        }

    internal fun deliverHeaders(
        headersCallback: HeadersCallback,
        store: EnabledCheck,
    ) {
        Logger2.log(16, 27001L, "")
        // START, PROXY and LOADED count as in progress: the check repeats every 200 ms on the
        // scheduler thread until another state arrives, with no retry limit.
        when (sdkState.state) {
            SdkStatus.START,
            SdkStatus.PROXY,
            SdkStatus.LOADED,
            -> {
                Logger2.log(16, 27001L, "State = ${sdkState.state}")

                /* Checks the state again after 200 ms. */
                scheduler.schedule(
                    /* command = */ Runnable {
                        runDeliverHeaders(this@HeaderDispatcher, store, headersCallback)
                    }, /* delay = */ 200L, /* unit = */ TimeUnit.MILLISECONDS
                )

            }

            // NETWORKCHECK, which is also the initial state, counts as ready. The store must be a
            // TokenManager, or the cast throws ClassCastException.
            SdkStatus.NETWORKCHECK -> {
                RemoteLogger.log(LogEvent.HEADERS_DELIVERED)
                val workerInfo = store as TokenManager
                val domainData = workerInfo.domainData
                headersCallback.onSuccess(
                    ClientHeaders.createHeaders(
                        workerInfo.context,
                        domainData
                    )
                )
            }

            else -> {/*Error state*/
                // Any other state is a failure: the error code is logged, and the state's own code
                // is passed to the callback.
                RemoteLogger.log(
                    LogEvent.HEADERS_FAILED,
                    sdkState.errorCode.toString()
                )

                headersCallback.onFailure(
                    ErrorReason(sdkState.state.code)
                )
            }
        }


    }

    private companion object {
        private fun runDeliverHeaders(
            self: HeaderDispatcher,
            store: EnabledCheck,
            headersCallback: HeadersCallback,
        ) {
            // Calls deliverHeaders again, so each retry reads the current state.
            self.deliverHeaders(headersCallback, store)
        }
    }
}
