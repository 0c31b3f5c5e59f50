package chi.mobile.feature.rewards.offer

import app.datetime2.minusWeeks
import app.datetime2.plusDays
import app.datetime2.today
import calendar.SelectableDates
import calendar.SelectionEdge
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate
import kotlinx.datetime.YearMonthRange
import kotlinx.datetime.plus
import kotlinx.datetime.yearMonth
import ui.displaytext.DisplayText

/**
 * Month range, allowed number of nights and selectable dates for the offer calendar.
 *
 * - Start-date selection: dates from today up to the last available date plus the minimum number of nights.
 * - End-date selection: dates from today up to the last available date.
 */
data class CalendarConstraints(
    val monthRange: YearMonthRange = YearMonthRange(
        LocalDate.today().yearMonth,
        LocalDate.today().plus(50, DateTimeUnit.WEEK).yearMonth,
    ),
    val numberOfNightsRange: IntRange = 1..Int.MAX_VALUE,
    val numberOfNightsAlert: DisplayText = DisplayText.NoneDisplayText,
    val selectableDates: SelectableDates = SelectableDates { selectionEdge, date ->
        isSelectableDate(numberOfNightsRange, selectionEdge, date)
    },
)

private fun isSelectableDate(numberOfNightsRange: IntRange, selectionEdge: SelectionEdge, date: LocalDate): Boolean {
    // Both edges share a window from today to 50 weeks ahead, recomputed on every call.
    val lastAvailableDate = LocalDate.today().plus(50, DateTimeUnit.WEEK)
    return when (selectionEdge) {
        // A start date may fall after lastAvailableDate by the minimum nights. With
        // 1..Int.MAX_VALUE, a start one day past it is still selectable.
        SelectionEdge.Start -> (LocalDate.today()..lastAvailableDate.plusDays(numberOfNightsRange.start)).contains(date)
        SelectionEdge.End -> (LocalDate.today()..lastAvailableDate).contains(date)
    }
}
