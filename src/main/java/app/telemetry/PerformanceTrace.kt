package app.telemetry

import com.google.gson.Gson
import java.util.Collections

/**
 * One sampled trace of an [EventType]: its labelled spans, its network report and its timing.
 * Queued as a payload once complete; [text] is its JSON.
 */
internal class PerformanceTrace(val type: EventType) : TextPayload() {
    val startTime: Long = System.currentTimeMillis()
    var endTime: Long = 0L
    var duration: Long = 0L

    /**
     * Time already measured; spans are only added while it is 0.
     */
    var accumulatedMs: Long = 0L
    var lastTimeMs: Long = startTime
    val spans: MutableList<Span> = Collections.synchronizedList(mutableListOf())
    val metadata: NetworkStatusReport? = NetworkStatusReport("")

    /**
     * Identifies the trace in a batch; traces are told apart by their start time.
     */
    val id: Long = startTime

    override val text: String
        get() = Gson().toJson(this)
}
