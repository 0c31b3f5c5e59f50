package calendar

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.datetime2.today
import ia.ChoiceTheme
import java.time.temporal.WeekFields
import java.util.Locale
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate
import kotlinx.datetime.YearMonth
import kotlinx.datetime.minus
import kotlinx.datetime.plus
import kotlinx.datetime.yearMonth
import ui.calendar.CalendarDay
import ui.calendar.CalendarMonth
import ui.calendar.DayPosition

/**
 * Picks a range of dates: the months from [startMonth] to [endMonth], one under another, each
 * under its header. A tap on a day that [selectableDates] allows ends the range started before it,
 * or else starts a new range; [onSelectionChange] gets the new selection.
 */
@Composable
fun ChoiceDateRangePicker(
    selection: DateSelection,
    onSelectionChange: (DateSelection) -> Unit,
    modifier: Modifier = Modifier,
    startMonth: YearMonth = LocalDate.today().yearMonth,
    endMonth: YearMonth = startMonth.plus(12, DateTimeUnit.MONTH),
    selectableDates: SelectableDates = SelectableDates { _, _ -> true },
) {
    val today = remember { LocalDate.today() }
    val months = remember(startMonth, endMonth) {
        generateSequence(startMonth) { it.plus(1, DateTimeUnit.MONTH) }
            .takeWhile { it <= endMonth }
            .map { calendarMonth(it) }
            .toList()
    }
    val selectionColor = ChoiceTheme.colors.primary.base
    val continuousSelectionColor = ChoiceTheme.colors.primary.container
    LazyColumn(modifier = modifier) {
        items(months) { month ->
            Column(modifier = Modifier.fillMaxWidth()) {
                ChoiceDateRangePickerSingletons.rangePickerContent(this, month)
                month.weekDays.forEach { week ->
                    Row(modifier = Modifier.fillMaxWidth()) {
                        week.forEach { day ->
                            Day(day, today, selection, selectableDates, selectionColor, continuousSelectionColor, onSelectionChange)
                        }
                    }
                }
            }
        }
    }
}

/**
 * One cell of a month's grid: the day's number on its highlight; only the month's own days that
 * can be picked take a tap.
 */
@Composable
private fun RowScope.Day(
    day: CalendarDay,
    today: LocalDate,
    selection: DateSelection,
    selectableDates: SelectableDates,
    selectionColor: Color,
    continuousSelectionColor: Color,
    onSelectionChange: (DateSelection) -> Unit,
) {
    var textColor by remember { mutableStateOf(Color.Unspecified) }
    val selectable = day.position == DayPosition.MonthDate &&
        selectableDates.isSelectable(selectionPositionOf(selection), day.date)
    Box(
        modifier = Modifier
            .weight(1f)
            .aspectRatio(1f)
            .backgroundHighlight(day, today, selection, selectableDates, selectionColor, continuousSelectionColor) { textColor = it }
            .clickable(enabled = selectable) { onSelectionChange(nextSelection(selection, day.date)) },
        contentAlignment = Alignment.Center,
    ) {
        if (day.position == DayPosition.MonthDate) {
            Text(text = day.date.dayOfMonth.toString(), color = textColor)
        }
    }
}

/** A date after the start of a range still open ends it; any other date starts a new range. */
private fun nextSelection(selection: DateSelection, date: LocalDate): DateSelection {
    val start = selection.startDate
    return if (selectionPositionOf(selection) == SelectionEdge.End && start != null && date > start) {
        DateSelection(start, date)
    } else {
        DateSelection(date, null)
    }
}

/**
 * The grid of [yearMonth]: whole weeks from the locale's first day of the week, the days before
 * and after the month filling its first and last week.
 */
private fun calendarMonth(yearMonth: YearMonth): CalendarMonth {
    val firstDayOfWeek = WeekFields.of(Locale.getDefault()).firstDayOfWeek
    val first = yearMonth.firstDay
    val last = yearMonth.lastDay
    val inDays = (first.dayOfWeek.ordinal - firstDayOfWeek.ordinal + 7) % 7
    val outDays = (firstDayOfWeek.ordinal + 6 - last.dayOfWeek.ordinal + 7) % 7
    val gridStart = first.minus(inDays, DateTimeUnit.DAY)
    val gridEnd = last.plus(outDays, DateTimeUnit.DAY)
    val days = generateSequence(gridStart) { it.plus(1, DateTimeUnit.DAY) }
        .takeWhile { it <= gridEnd }
        .map { date ->
            val position = when {
                date < first -> DayPosition.InDate
                date > last -> DayPosition.OutDate
                else -> DayPosition.MonthDate
            }
            CalendarDay(date, position)
        }
        .toList()
    return CalendarMonth(yearMonth, days.chunked(7))
}
