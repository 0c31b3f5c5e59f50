package calendar

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.DateRangePicker
import androidx.compose.material3.DisplayMode
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.rememberDateRangePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import app.datetime2.today
import chi.mobile.design.ChoiceCancelAction
import chi.mobile.design.ChoiceDoneAction
import ia.ChoiceTheme
import java.time.ZoneOffset
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.DayOfWeek
import kotlinx.datetime.LocalDate
import kotlinx.datetime.YearMonth
import kotlinx.datetime.isoDayNumber
import kotlinx.datetime.minus
import kotlinx.datetime.plus
import kotlinx.datetime.toJavaLocalDate
import kotlinx.datetime.toKotlinLocalDate
import kotlinx.datetime.yearMonth
import ui.calendar.CalendarDay
import ui.calendar.CalendarMonth
import ui.calendar.DayPosition

/**
 * The months from [startMonth] to [endMonth] in a vertical list, each a grid of its weeks under
 * the week-day labels. A tap on a day that [selectableDates] allows for the edge it would take
 * ([selectionPositionOf]) closes the range when only a start is chosen and the day falls after
 * it, else starts a new range there; the new selection goes to [onSelectionChange].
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
    val firstDayOfWeek = remember {
        java.time.temporal.WeekFields.of(java.util.Locale.getDefault()).firstDayOfWeek.value
    }
    val daysOfWeek = remember(firstDayOfWeek) {
        (0 until 7).map { DayOfWeek((firstDayOfWeek - 1 + it) % 7 + 1) }
    }
    val months = remember(startMonth, endMonth) {
        generateSequence(startMonth) { month ->
            month.plus(1, DateTimeUnit.MONTH).takeIf { it <= endMonth }
        }.toList()
    }
    val onDayClick: (LocalDate) -> Unit = { date ->
        val edge = selectionPositionOf(selection)
        if (selectableDates.isSelectable(edge, date)) {
            val start = selection.startDate
            onSelectionChange(
                if (edge == SelectionEdge.End && start != null && date > start) {
                    DateSelection(start, date)
                } else {
                    DateSelection(date, null)
                },
            )
        }
    }
    Column(modifier = modifier) {
        Row(modifier = Modifier.fillMaxWidth()) {
            daysOfWeek.forEach { dayOfWeek ->
                Text(
                    text = dayOfWeek.dayOfWeekLabel(narrow = true),
                    modifier = Modifier.weight(1f),
                    textAlign = TextAlign.Center,
                    style = ChoiceTheme.typography.label2,
                )
            }
        }
        LazyColumn(modifier = Modifier.fillMaxWidth()) {
            items(months) { yearMonth ->
                val month = remember(yearMonth, firstDayOfWeek) { calendarMonth(yearMonth, firstDayOfWeek) }
                Column {
                    ChoiceDateRangePickerSingletons.rangePickerContent(this, month)
                    month.weekDays.forEach { week ->
                        Row(modifier = Modifier.fillMaxWidth()) {
                            week.forEach { day ->
                                RangePickerDay(
                                    day = day,
                                    today = today,
                                    selection = selection,
                                    selectableDates = selectableDates,
                                    onClick = onDayClick,
                                    modifier = Modifier.weight(1f),
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

/** The month and year over a month's grid, such as "March 2025". */
@Composable
fun MonthHeader(month: CalendarMonth) {
    Text(
        text = month.yearMonth.yearMonthLabel(),
        modifier = Modifier.padding(horizontal = ChoiceTheme.spacing.medium, vertical = ChoiceTheme.spacing.small),
        style = ChoiceTheme.typography.heading,
    )
}

/** One square day cell; only days of the shown month can be tapped. */
@Composable
private fun RangePickerDay(
    day: CalendarDay,
    today: LocalDate,
    selection: DateSelection,
    selectableDates: SelectableDates,
    onClick: (LocalDate) -> Unit,
    modifier: Modifier = Modifier,
) {
    var textColor by remember { mutableStateOf(Color.Unspecified) }
    Box(
        modifier = modifier
            .aspectRatio(1f)
            .clickable(enabled = day.position == DayPosition.MonthDate) { onClick(day.date) }
            .backgroundHighlight(
                day = day,
                today = today,
                selection = selection,
                selectableDates = selectableDates,
                selectionColor = ChoiceTheme.colorScheme.primary.color,
                continuousSelectionColor = ChoiceTheme.colorScheme.primary.containerColor,
                textColor = { textColor = it },
            ),
        contentAlignment = Alignment.Center,
    ) {
        Text(text = day.date.dayOfMonth.toString(), color = textColor)
    }
}

/**
 * The weeks of [yearMonth] starting on the week day numbered [firstDayOfWeek] (ISO, Monday 1),
 * filled out with the days of the months before and after it.
 */
private fun calendarMonth(yearMonth: YearMonth, firstDayOfWeek: Int): CalendarMonth {
    val first = yearMonth.firstDay
    val last = yearMonth.lastDay
    val inDays = (first.dayOfWeek.isoDayNumber - firstDayOfWeek + 7) % 7
    val gridStart = first.minus(inDays, DateTimeUnit.DAY)
    val weekCount = (inDays + last.dayOfMonth + 6) / 7
    val days = (0 until weekCount * 7).map { index ->
        val date = gridStart.plus(index, DateTimeUnit.DAY)
        val position = when {
            date < first -> DayPosition.InDate
            date > last -> DayPosition.OutDate
            else -> DayPosition.MonthDate
        }
        CalendarDay(date, position)
    }
    return CalendarMonth(yearMonth, days.chunked(7))
}

/**
 * A dialog for typing the range in place of picking it on the calendar, starting from [range];
 * Done hands the typed range to [onRangeChange], Cancel and a tap outside go to [onDismiss].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ChoiceDateRangeInputDialog(
    range: DateSelection,
    onRangeChange: (DateSelection) -> Unit,
    onDismiss: () -> Unit,
) {
    val state = rememberDateRangePickerState(
        initialSelectedStartDateMillis = range.startDate?.toUtcMillis(),
        initialSelectedEndDateMillis = range.endDate?.toUtcMillis(),
        initialDisplayMode = DisplayMode.Input,
    )
    DatePickerDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            ChoiceDoneAction(
                onClick = {
                    onRangeChange(
                        DateSelection(
                            state.selectedStartDateMillis?.toUtcDate(),
                            state.selectedEndDateMillis?.toUtcDate(),
                        ),
                    )
                },
                isEnabled = state.selectedStartDateMillis != null,
            )
        },
        dismissButton = { ChoiceCancelAction(onClick = onDismiss) },
    ) {
        DateRangePicker(state = state)
    }
}

private fun LocalDate.toUtcMillis(): Long =
    toJavaLocalDate().atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli()

private fun Long.toUtcDate(): LocalDate =
    java.time.Instant.ofEpochMilli(this).atZone(ZoneOffset.UTC).toLocalDate().toKotlinLocalDate()
