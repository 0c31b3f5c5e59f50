package app.telemetry

/**
 * The text fields may be null; statusCode is always set.
 */
data class DataFromResponse(
    val newTokenString: String?,
    val newReinterrogationTimeoutString: String?,
    val newServerOffsetEncrypted: String?,
    val statusCode: Int,
)
