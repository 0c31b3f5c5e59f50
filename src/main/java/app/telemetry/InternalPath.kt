package app.telemetry

import net.rentarex.HttpMethod

/**
 * Two paths with the same endpoint and method are equal.
 */
internal data class InternalPath(
    val method: HttpMethod,
    val endpoint: String
)
