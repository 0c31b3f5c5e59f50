/*
 * Lets a DateSelection survive saved state by storing it as a two-item list of ISO date strings,
 * with null for an unset end, and parsing them back. Also provides helpers that step a YearMonth
 * by one month.
 */
package calendar

import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.runtime.saveable.listSaver

import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate
import kotlinx.datetime.YearMonth
import kotlinx.datetime.minus
import kotlinx.datetime.plus

val selectionSaver: Saver<DateSelection, Any> =
    listSaver(
        save = { saveSelection(it) },
        restore = { restoreSelection(it) },
    )

private val isoFormat = LocalDate.Formats.ISO

private fun SaverScope.saveSelection(
    dateSelection: DateSelection
): List<String?> =
    listOf(
        dateSelection.startDate?.toString(),
        dateSelection.endDate?.toString(),
    )

private fun restoreSelection(list: List<Any?>): DateSelection {
    // Restore reads the same fixed order that saveSelection writes, start then end; a null entry
    // comes back as a null date.
    val startDate = (list[0] as String?)?.let { LocalDate.parse(it) }
    val endDate = (list[1] as String?)?.let { LocalDate.parse(it) }
    return DateSelection(startDate, endDate)
}

fun YearMonth.nextMonth(): YearMonth = plus(1, DateTimeUnit.MONTH)

fun YearMonth.previousMonth(): YearMonth = minus(1, DateTimeUnit.MONTH)
