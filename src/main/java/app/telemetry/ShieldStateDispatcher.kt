package app.telemetry

import app.log.Logger2
import app.shield.ShieldListener

/**
 * Forwards [SdkState] changes to the [ShieldListener], passing the failure type
 * of error states along.
 */
class ShieldStateDispatcher(
    private val norvoMexReadinessListener: ShieldListener
) : ResultCallback {

    /**
     * Ordinal mapping: 0 loading, 1–3 ready, 4, 5, 7 and 8 error, 6 complete, anything else
     * ignored. Reordering or inserting SdkStatus constants changes which listener method fires.
     */
    override fun onResult(sdkState: SdkState) {
        Logger2.log(16, 28000L, sdkState.state.name)
        // Branches on the ordinal of the state
        when (sdkState.state.ordinal) {
            0 -> norvoMexReadinessListener.onLoading()

            1, 2, 3 -> {
                Logger2.log(16, 28004L, "")
                norvoMexReadinessListener.onReady()
            }

            4, 5, 7, 8 -> {
                Logger2.log(16, 28002L, sdkState.errorCode.toString())
                norvoMexReadinessListener.onError(sdkState.state.code)
            }

            6 -> {
                Logger2.log(16, 28001L, "")
                norvoMexReadinessListener.onComplete()
            }

            else -> Unit
        }
    }
}
