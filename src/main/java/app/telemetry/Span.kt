package app.telemetry

internal data class Span(
    val label: String,
    val durationMs: Long,
    val metadata: NetworkStatusReport?
) {
    /**
     * tag is outside the constructor, so equals, hashCode and copy ignore it.
     */
    var tag: String? = null
}
