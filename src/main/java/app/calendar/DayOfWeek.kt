package app.calendar

import datetime.Weekday

internal fun Weekday.daysBetweenWeekdays(other: Weekday): Int {
    val diff = other.ordinal - ordinal
    // Adding 7 keeps the result in 0..6, e.g. ordinal 5 to ordinal 1 gives (-4 + 7) % 7 = 3.
    return (diff + 7) % 7
}
