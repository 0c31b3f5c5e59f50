/*
 * Builds traced flag, int and long holders; each one-argument overload passes Trace.NoOpTrace,
 * which the holders compare by identity to skip recording.
 */
package trace

fun newTracedFlag(initial: Boolean): TracedFlag {
    return newTracedFlag(initial, Trace.NoOpTrace)
}

fun newTracedFlag(initial: Boolean, trace: Trace): TracedFlag {
    return TracedFlag(initial, trace)
}

fun newTracedInt(initial: Int): TracedInt {
    return newTracedInt(initial, Trace.NoOpTrace)
}

fun newTracedInt(initial: Int, trace: Trace): TracedInt {
    return TracedInt(initial, trace)
}

fun newTracedLong(initial: Long): TracedLong {
    return newTracedLong(initial, Trace.NoOpTrace)
}

fun newTracedLong(initial: Long, trace: Trace): TracedLong {
    return TracedLong(initial, trace)
}
