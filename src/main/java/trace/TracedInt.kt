/*
 * Holds a volatile int counter; incrementAndGet adds one atomically through valueUpdater, wrapping
 * from Int.MAX_VALUE to Int.MIN_VALUE, and returns the new value. Unless the trace is NoOpTrace it
 * also records it, so 5 becomes 6 and records "incAndGet():6".
 */
package trace

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

class TracedInt(
    initial: Int,
    private val trace: Trace
) {
    // Looked up by name in valueUpdater.
    @Volatile
    private var b = initial

    fun getValue(): Int = b

    fun incrementAndGet(): Int {
        val value = valueUpdater.incrementAndGet(this)

        if (trace !== Trace.NoOpTrace) {
            trace.record("incAndGet():$value")
        }

        return value
    }

    override fun toString() = b.toString()

    private companion object {
        @JvmStatic
        val valueUpdater: AtomicIntegerFieldUpdater<TracedInt> =
            AtomicIntegerFieldUpdater.newUpdater(
                TracedInt::class.java,
                "b"
            )
    }
}
