package app.calendar

internal fun <T : Comparable<T>> requireOrdered(start: T, end: T): Unit {
    // Equal bounds pass. Because this uses check, a failure throws IllegalStateException.
    check(end >= start) {
        "start: $start is greater than end: $end"
    }
}

// Discards a value so that an expression evaluates to Unit.
internal fun <T> T.ignore() {}
