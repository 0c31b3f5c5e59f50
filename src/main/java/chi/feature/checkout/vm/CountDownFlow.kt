/*
 * Counts down from total in steps of interval and emits the time left at each tick, ending with a
 * single 0. Each remaining value is recomputed from a fixed deadline taken from the TimeProvider.
 * Time spent inside the collector's emit is subtracted from the next wait, so ticks stay on
 * interval boundaries.
 */
package chi.feature.checkout.vm

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.AbstractFlow
import kotlinx.coroutines.flow.FlowCollector
import timing.TimeProvider

class CountDownFlow(private val total: Long, private val interval: Long, private val time: TimeProvider) :
    AbstractFlow<Long>() {

    init {
        // Interval is also the divisor in tick's modulo.
        require(interval > 0)
    }

    override suspend fun collectSafely(collector: FlowCollector<Long>) {
        var left = total
        val deadline = time.currentTime() + total
        // If total is zero or negative the loop is skipped and only 0 is emitted.
        while (left > 0L) {
            tick(collector, left)
            // Reading the clock against the deadline keeps delays and slow collectors from adding
            // up to drift.
            left = deadline - time.currentTime()
        }
        collector.emit(0L)
    }

    private suspend fun tick(collector: FlowCollector<Long>, left: Long) {
        val emissionDelay = measure { collector.emit(left) }

        // With interval 1000 and an emit taking 300, the wait is 700; with left 500 and emit 100,
        // remaining 400 is below interval, so the wait is 400.
        val remaining = left - emissionDelay
        // Near the end wait out what is left, otherwise realign to the next interval boundary
        val nextTick = if (remaining < interval) remaining.coerceAtLeast(0) else interval - (emissionDelay % interval)

        delay(nextTick)
    }

    private suspend fun measure(block: suspend () -> Unit): Long {
        val start = time.currentTime()
        block()
        return time.currentTime() - start
    }
}
