package app.telemetry

/**
 * State reported by the SDK together with its error code.
 */
data class SdkState(val state: SdkStatus, val errorCode: Int)
