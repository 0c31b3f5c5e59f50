package calendar

import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate
import kotlinx.datetime.minus
import kotlinx.datetime.plus
import kotlinx.datetime.yearMonth

/**
 * Tells whether a leading (in-date) or trailing (out-date) day shown from a neighbouring month
 * falls inside a selected range, so the range band continues across the month's edge. A range
 * within one month draws no band on such days.
 */
object RangeHighlight {

    /** An in-date belongs to the month before the one shown. */
    fun isInDateBetween(inDate: LocalDate, startDate: LocalDate, endDate: LocalDate): Boolean {
        if (startDate.yearMonth == endDate.yearMonth) return false
        if (inDate.yearMonth == startDate.yearMonth) return true
        val firstDayOfShownMonth = inDate.yearMonth.plus(1, DateTimeUnit.MONTH).firstDay
        return firstDayOfShownMonth in startDate..endDate && startDate != firstDayOfShownMonth
    }

    /** An out-date belongs to the month after the one shown. */
    fun isOutDateBetween(outDate: LocalDate, startDate: LocalDate, endDate: LocalDate): Boolean {
        if (startDate.yearMonth == endDate.yearMonth) return false
        if (outDate.yearMonth == endDate.yearMonth) return true
        val lastDayOfShownMonth = outDate.yearMonth.minus(1, DateTimeUnit.MONTH).lastDay
        return lastDayOfShownMonth in startDate..endDate && endDate != lastDayOfShownMonth
    }
}
