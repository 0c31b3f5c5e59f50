/*
 * Collects sampled performance traces and queues text payloads for batched upload. startTrace
 * creates traces by sampling, recordEvent adds timing spans to them, and updateNetworkCapabilities
 * writes link and signal data into the interrogation trace. flushBatches loops, sending
 * pendingBatch once enough time or bytes have built up, then removes what it sent. flush starts
 * SuspendRunner on the IO dispatcher.
 */
package app.telemetry

import android.net.NetworkCapabilities
import android.os.Build
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.rentarex.UrlConfig
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import kotlin.random.Random

class MetricsUploader(
    private val ioDispatcher: CoroutineDispatcher,
    private val metricsBatchAnalyser: TimestampHolder,
) {
    companion object {
        @JvmField
        var instance: MetricsUploader? = null

        /**
         * The shared uploader, created on first use.
         */
        fun getInstance(): MetricsUploader =
            instance ?: MetricsUploader(Dispatchers.IO, TimestampHolder()).also { instance = it }
    }

    @JvmField
    var urlConfig: UrlConfig? = null
    /**
     * Only types listed in enabledTraceTypes are ever marked here, and once marked they never
     * start again.
     */
    internal val startedTraces = ConcurrentHashMap<EventType, Boolean>()
    internal val enabledTraceTypes = listOf(EventType.INTERROGATION)
    internal val activeTraces = ConcurrentHashMap<EventType, PerformanceTrace>()
    /**
     * Each single call is synchronized, but multi-step work such as reading the size and then
     * clearing still takes the list's lock explicitly.
     */
    internal val pendingBatch = Collections.synchronizedList(mutableListOf<TextPayload>())

    fun finishInitialisation() {
        activeTraces[EventType.INITIALISATION]?.metadata?.also {
            it.setInitMethodToGetInstance()
        }
    }

    suspend fun flushBatches() {
        // Waits ten seconds before the first check and between each later one.
        delay(TimeUnit.SECONDS.toMillis(10))
        while (true) {
            // A sampling value of 0 ends the loop for good; a later change does not restart it.
            if (PerformanceSamplingParam.INSTANCE.resolveValue() == 0) break
            // Flush once the interval has passed or the batch reached its size cap
            if (synchronized(metricsBatchAnalyser) {
                    val interval = TimeUnit.SECONDS.toMillis(BatchFlushIntervalParam.INSTANCE.resolveValue().toLong())
                    // The cap is BatchMaxSizeParam times 1000 bytes. With a 30 s interval and a
                    // cap of 50, a batch of 60000 bytes after 12 s is sent; an empty batch never
                    // is.
                    !(System.currentTimeMillis() - metricsBatchAnalyser.timeMs < interval && pendingBatch.toList().sumOf { it.byteSize } < BatchMaxSizeParam.INSTANCE.resolveValue() * 1000) && pendingBatch.isNotEmpty()
                }
            ) {
                val config = urlConfig
                // Body and count come from one locked step, so only the encoded entries are
                // removed later even if more arrive during the send.
                val (body, sentCount) = synchronized(pendingBatch) { encodeBatch() to pendingBatch.size }
                val responseHandler = CallbackAdapter(EmptyAction, NoOpCallback)
                val endpoint = "/149e9513-01fa-4fb0-aad4-566afd725d1b/2d206a39-8ed7-437e-a3be-862e0f06eea3/pm"
                RequestTracker.track(HttpUtils.HttpEndpoint.FRAMEWORK_ANZ_FINDER, endpoint.substringAfterLast('/'))
                // With no urlConfig the request is skipped, yet the entries are still removed
                // below.
                if (config != null) {
                    HttpUtils.sendRequest(
                        HttpUtils.formatEndpoint(config, endpoint),
                        body,
                        null,
                        responseHandler,
                    )
                }
                // Drops only the first sentCount entries, so payloads queued during the send stay
                // for the next round.
                synchronized(pendingBatch) { pendingBatch.subList(0, sentCount).clear() }
                // Restarts the interval from the moment this flush finished.
                metricsBatchAnalyser.timeMs = System.currentTimeMillis()
            }
            delay(TimeUnit.SECONDS.toMillis(10))
        }
    }

    fun encodeBatch(): String {
        // Each payload goes through HeaderExtractor, and the results are joined with "i" after a
        // fixed prefix; an empty batch gives just the prefix.
        return "AAE=${pendingBatch.toList().joinToString("i", transform = HeaderExtractor)}"
    }

    fun updateNetworkCapabilities(capabilities: NetworkCapabilities?) {
        capabilities?.let {
            // Integer division turns Kbps into whole units, e.g. 5000 gives 4.
            activeTraces[EventType.INTERROGATION]?.metadata?.downstreamMbSpeed =
                it.linkDownstreamBandwidthKbps / 1024
            activeTraces[EventType.INTERROGATION]?.metadata?.upstreamMbSpeed = it.linkUpstreamBandwidthKbps / 1024
            // NetworkCapabilities.signalStrength exists only from API 29 (Q).
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                activeTraces[EventType.INTERROGATION]?.metadata?.signalStrength = it.signalStrength
            }
        }
    }

    fun startTrace(type: EventType) {
        if (FeatureFlag.METRICS_INIT.enabled) {
            // Sampled start, skipped for single-start types that already ran
            if (startedTraces[type] != true &&
                (1..10000).random(Random) <= PerformanceSamplingParam.INSTANCE.resolveValue()
            ) {
                activeTraces[type] = PerformanceTrace(type)
            }
            // The mark is set even when sampling skipped the trace, so an interrogation trace gets
            // only one chance.
            if (enabledTraceTypes.contains(type)) startedTraces[type] = true
        }
    }

    fun recordEvent(
        type: EventType,
        label: String,
    ) {
        activeTraces[type]?.also {
            // Spans are added only while accumulatedMs is still 0.
            if (it.accumulatedMs == 0L) {
                // The span uses the old lastTimeMs before it is replaced: with lastTimeMs 1000 and
                // a time now of 1250, the span lasts 250 and lastTimeMs becomes 1250.
                it.lastTimeMs = System.currentTimeMillis().also { currentTime ->
                    it.spans.add(
                        Span(
                            label,
                            currentTime - it.lastTimeMs,
                            null,
                        ),
                    )
                }
            }
        }
    }

    @Synchronized
    fun flush() {
        // Each call launches in a fresh scope; @Synchronized serialises only the launch, not the
        // work it starts.
        CoroutineScope(ioDispatcher).launch(block = SuspendRunner(this))
    }
}
