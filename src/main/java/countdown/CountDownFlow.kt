/*
 * Emits the milliseconds left in a countdown once per interval, measured with the injected clock,
 * and ends with a final 0. The end time is fixed when collection starts, so each collector gets
 * its own schedule.
 */
package countdown

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.AbstractFlow
import kotlinx.coroutines.flow.FlowCollector

class CountDownFlow(
    private val total: Long,
    private val interval: Long,
    private val time: Clock2
) : AbstractFlow<Long>() {

    init {
        // A zero interval would divide by zero when the delay is computed.
        require(interval > 0)
    }

    override suspend fun collectSafely(collector: FlowCollector<Long>) {
        val endTime = time.now() + total
        var rest = total
        // A total of zero or less skips the loop and emits only 0.
        while (rest > 0) {
            doCountDown(collector, rest)
            rest = endTime - time.now()
        }
        collector.emit(0L)
    }

    private suspend fun doCountDown(collector: FlowCollector<Long>, rest: Long) {
        val timeSpentOnCollector = measure { collector.emit(rest) }
        val restTime = rest - timeSpentOnCollector
        // Wait for the next interval boundary, or only for what is left near the end
        val requestedTime = if (restTime < interval) {
            restTime.coerceAtLeast(0L)
        } else {
            // Subtracting the collector's time keeps emissions on interval steps: with interval
            // 1000 and a 250 ms emit, it waits 750.
            interval - (timeSpentOnCollector % interval)
        }
        delay(requestedTime)
    }

    private suspend fun measure(block: suspend () -> Unit): Long {
        val startTime = time.now()
        block()
        return time.now() - startTime
    }
}
