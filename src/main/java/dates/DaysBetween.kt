package dates

import kotlinx.datetime.LocalDate
import kotlinx.datetime.daysUntil

/** Whole calendar days between two dates, e.g. the nights of a stay from check-in to check-out. */
object DaysBetween {
    /** Negative when [end] is before [start]; zero for the same day. */
    fun between(start: LocalDate, end: LocalDate): Int = start.daysUntil(end)
}
