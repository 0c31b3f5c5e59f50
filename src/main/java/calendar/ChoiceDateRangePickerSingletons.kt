/*
 * Exposes one shared composable lambda that renders the header for a given month inside a column,
 * by delegating to a private helper that calls MonthHeader.
 */
package calendar

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

import ui.calendar.CalendarMonth

@Suppress("ktlint:standard:backing-property-naming", "ktlint:standard:property-naming")
object ChoiceDateRangePickerSingletons {
    val rangePickerContent: @Composable ColumnScope.(CalendarMonth) -> Unit =
        { month -> rangePickerBody(month) }

    @Composable
    private fun ColumnScope.rangePickerBody(
        month: CalendarMonth,
    ) = MonthHeader(month)
}
