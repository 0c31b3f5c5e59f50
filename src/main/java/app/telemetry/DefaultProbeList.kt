/*
 * Collects five config parameter singletons, in a fixed order, into one read-only list checked by
 * default.
 */
package app.telemetry

/**
 * Config parameters checked by default.
 */
object DefaultProbeList {

    val ALL: List<ConfigParam> = listOf(
        BatchMaxSizeParam.INSTANCE,
        BatchFlushIntervalParam.INSTANCE,
        PollingTimeParam.INSTANCE,
        LogSampleRateParam.INSTANCE,
        PerformanceSamplingParam.INSTANCE
    )
}
