/*
 * Lays out one month's grid from a start month plus an offset. It counts the leading days taken
 * from the previous month and the trailing days that fill the rows, and it counts the months
 * between two months.
 */
package app.calendar

import kotlinx.datetime.YearMonth as Charge
import kotlinx.datetime.DayOfWeek as Weekday
import kotlinx.datetime.monthsUntil
import ui.calendar.GridCellPosition
import ui.calendar.plus as plusMonths

internal fun createMonthData(
    startMonth: Charge,
    offset: Int,
    firstDayOfWeek: Weekday,
    outDateStyle: GridCellPosition,
): MonthData {
    val month = startMonth.plusMonths(offset)

    // These are the days before the 1st in the first row. For example, a week that starts Monday
    // and a month that starts Wednesday give 2.
    val inDays = firstDayOfWeek.daysBetweenWeekdays(month.firstDay.dayOfWeek)

    // Days from the start of the first row to the last day of the month.
    val monthDays = inDays + month.numberOfDays
    // Pads the last row to 7 days, so 33 days need 2 more. The outer % 7 gives 0 when the row is
    // already full, instead of adding 7.
    val daysToAdd = (7 - (monthDays % 7)) % 7
    val totalDays = inDays + month.numberOfDays + daysToAdd

    val outDays = if (outDateStyle == GridCellPosition.EndOfRow) {
        0
    } else {
        // Fill the grid up to six rows.
        val rowsNeeded = 6
        // For example, 35 days make 5 rows, so one extra row of 7 out-days is added to reach six.
        val outDaysRows = rowsNeeded - (totalDays / 7)
        7 * outDaysRows
    }

    return MonthData(
        month = month,
        inDays = inDays,
        outDays = daysToAdd + outDays
    )
}

internal fun monthsBetween(
    startMonth: Charge,
    targetMonth: Charge
): Int {
    return startMonth.monthsUntil(targetMonth)
}

internal fun monthCountInclusive(
    startMonth: Charge,
    endMonth: Charge,
): Int {
    return monthsBetween(startMonth, endMonth) + 1
}
