package app.telemetry

import app.log.Logger2
import kotlinx.coroutines.Dispatchers

/**
 * Counts request attempts and hands out a [RetryPolicy] for each one.
 *
 * @param maxAttempts The attempt count above which the counter is reset.
 */
class RequestThrottle(
    val initialDelay: Long = 5000L,
    var currentDelay: Long = 20000L,
    val maxAttempts: Int = 5
) : CounterBase() {
    fun nextAttempt(): RetryPolicy {
        // The counter restarts only after passing maxAttempts: with the default 5, the seventh
        // call resets it and returns count 1.
        if (count > maxAttempts) {
            Logger2.log(16, 23102L, "")
            resetAttempts()
        }
        count++
        if (count > 1 && FeatureFlag.METRICS_INIT.enabled) {
            // Reached only on retries (count above 1) with the stable flag on; the uploader is
            // created on first use.
            if (MetricsUploader.instance == null) {
                MetricsUploader.instance = MetricsUploader(Dispatchers.IO, TimestampHolder())
            }
            val uploader = MetricsUploader.instance!!
            // Bump the retry counter of every ongoing interrogation trace
            uploader.activeTraces
                .filterKeys { it == EventType.INTERROGATION }
                .forEach { (_, trace) ->
                    val retryCounter = trace.metadata
                    if (retryCounter != null) {
                        retryCounter.mobileSdkRetries = retryCounter.mobileSdkRetries + 1
                    }
                }
        }
        // The delay never goes below 10000 ms.
        if (currentDelay < 10000L) {
            currentDelay = 10000L
        }
        val delayPolicy = RetryPolicy(count, currentDelay, initialDelay)
        Logger2.log(16, 23100L, delayPolicy.toString())
        return delayPolicy
    }

    fun resetAttempts() {
        Logger2.log(16, 23101L, "")
        count = 0
    }
}
