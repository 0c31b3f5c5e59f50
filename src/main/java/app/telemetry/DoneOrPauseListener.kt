package app.telemetry

internal class DoneOrPauseListener(
    private val sdkDoneCallback: () -> Unit,
    private val sdkPauseCallback: () -> Unit
) : ResultCallback {

    /**
     * The match is on ordinals, so reordering the status enum changes which callback fires.
     */
    override fun onResult(sdkState: SdkState) {
        // state ordinal 6 finishes the SDK, ordinal 5 pauses it
        when (sdkState.state.ordinal) {
            6 -> sdkDoneCallback()
            5 -> sdkPauseCallback()
            else -> Unit
        }
    }
}
