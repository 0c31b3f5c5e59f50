/*
 * Holds a long in a volatile field, so each read and write is atomic and visible across threads
 * even for 64-bit values. setValue stores first, then records "set(value)" unless the trace is
 * NoOpTrace.
 */
package trace

import java.util.concurrent.atomic.AtomicLongFieldUpdater

class TracedLong(
    initial: Long,
    private val trace: Trace
) {
    // Looked up by name in valueUpdater.
    @Volatile
    private var b = initial

    fun getValue(): Long = b

    fun setValue(value: Long) {
        b = value

        if (trace !== Trace.NoOpTrace) {
            trace.record("set($value)")
        }
    }

    override fun toString() = b.toString()

    private companion object {
        @JvmStatic
        val valueUpdater: AtomicLongFieldUpdater<TracedLong> =
            AtomicLongFieldUpdater.newUpdater(
                TracedLong::class.java,
                "b"
            )
    }
}
