/*
 * Holds a boolean as a volatile int, 1 for true and 0 for false, so updates are visible across
 * threads. setValue writes first, then records "set(value)" unless the trace is exactly NoOpTrace.
 */
package trace

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

class TracedFlag(
    initial: Boolean,
    private val trace: Trace
) {
    // Looked up by name in valueUpdater.
    @Volatile
    private var b: Int = if (initial) 1 else 0

    fun getValue(): Boolean = b != 0

    fun setValue(value: Boolean) {
        b = if (value) 1 else 0

        if (trace !== Trace.NoOpTrace) {
            trace.record("set($value)")
        }
    }

    override fun toString() = getValue().toString()

    private companion object {
        @JvmStatic
        val valueUpdater: AtomicIntegerFieldUpdater<TracedFlag> =
            AtomicIntegerFieldUpdater.newUpdater(
                TracedFlag::class.java,
                "b"
            )
    }
}
