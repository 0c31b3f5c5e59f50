package calendar

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ia.ChoiceTheme
import ui.calendar.CalendarMonth

/**
 * The header of a month in the range picker: the month and year, then the one-letter names of
 * the weekdays in the order of the month's grid.
 */
@Composable
internal fun ColumnScope.MonthHeader(month: CalendarMonth) {
    Text(
        text = month.yearMonth.yearMonthLabel(),
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp).semantics { heading() },
        style = ChoiceTheme.typography.title,
    )
    Row(modifier = Modifier.fillMaxWidth()) {
        month.weekDays.first().forEach { day ->
            Text(
                text = day.date.dayOfWeek.dayOfWeekLabel(narrow = true),
                modifier = Modifier.weight(1f),
                textAlign = TextAlign.Center,
                style = ChoiceTheme.typography.caption,
            )
        }
    }
}
