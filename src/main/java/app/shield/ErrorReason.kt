package app.shield

/**
 * Why a headers request failed, as the SDK's numeric [code]; 3 stands for an unknown method or a
 * malformed URL.
 */
data class ErrorReason(val code: Int)
