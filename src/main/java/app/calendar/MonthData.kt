/*
 * Builds the day cells for one month's grid. Offsets from the first cell are grouped into weeks,
 * and each date is labelled as belonging to the previous, current or next month.
 */
package app.calendar

import kotlinx.datetime.YearMonth as Charge
import kotlinx.datetime.yearMonth
import ui.calendar.CalendarDay
import ui.calendar.CalendarMonth
import ui.calendar.DayPosition
import ui.calendar.minusDays
import ui.calendar.minus as minusMonths
import ui.calendar.plusDays
import ui.calendar.plus as plusMonths

internal data class MonthData(
    val month: Charge,
    private val inDays: Int,
    private val outDays: Int
) {
    /**
     * The total number of days displayed for the month, including the in-dates
     * and out-dates belonging to the neighbouring months.
     */
    private val totalDays = month.numberOfDays + inDays + outDays

    private val gridStart = month.firstDay.minusDays(inDays)

    /**
     * Groups offsets 0 to totalDays-1 into rows of 7. A total that is not a multiple of 7 leaves a
     * short last row.
     */
    private val weeks: List<List<Int>> = (0 until totalDays).chunked(7)

    private val previousMonth = month.minusMonths(1)

    private val nextMonth = month.plusMonths(1)

    /**
     * This is declared after the fields that buildWeeks reads, because initializers run in order
     * and those fields would otherwise be unset.
     */
    val calendar = CalendarMonth(
        yearMonth = month,
        weekDays = buildWeeks()
    )

    private fun buildWeeks(): List<List<CalendarDay>> =
        weeks.map { week ->
            week.map { createDay(it) }
        }

    private fun createDay(dayOffset: Int): CalendarDay {
        val day = gridStart.plusDays(dayOffset)
        // A date outside the adjacent months throws, for example when the in-days or out-days
        // exceed a neighbouring month's length.
        val position = when (day.yearMonth) {
            month -> DayPosition.MonthDate
            previousMonth -> DayPosition.InDate
            nextMonth -> DayPosition.OutDate
            else -> throw IllegalArgumentException("Invalid date: $day in month: $month")
        }
        return CalendarDay(day, position)
    }
}
