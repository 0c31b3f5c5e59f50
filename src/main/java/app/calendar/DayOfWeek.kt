/*
 * Counts the days forward from this weekday to another, from 0 to 6.
 */
package app.calendar

import kotlinx.datetime.DayOfWeek

internal fun DayOfWeek.daysBetweenWeekdays(other: DayOfWeek): Int {
    val diff = other.ordinal - ordinal
    // Adding 7 wraps a negative difference, so Sunday to Monday gives 1.
    return (diff + 7) % 7
}
