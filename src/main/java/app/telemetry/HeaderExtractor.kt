package app.telemetry

/**
 * Function object that returns a PerformanceTrace's text.
 */
internal object HeaderExtractor : (PerformanceTrace) -> String {
    override fun invoke(it: PerformanceTrace): String {
        return it.text
    }
}
