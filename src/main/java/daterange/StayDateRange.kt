package daterange

import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.datetime.LocalDate
import kotlinx.datetime.toJavaLocalDate
import ui.displaytext.DisplayText

/**
 * The stay's check-in and check-out dates as one text, e.g. "Mar 4 - Mar 7, 2025". The year is
 * shown once when both dates fall in the same year, and on both dates when they do not
 * ("Dec 30, 2024 - Jan 2, 2025").
 */
fun stayDateRangeText(dates: Pair<LocalDate, LocalDate>): DisplayText {
    val (checkIn, checkOut) = dates
    val withYear = DateTimeFormatter.ofPattern("MMM d, yyyy", Locale.getDefault())
    val startFormat = if (checkIn.year == checkOut.year) {
        DateTimeFormatter.ofPattern("MMM d", Locale.getDefault())
    } else {
        withYear
    }
    val text = "${checkIn.toJavaLocalDate().format(startFormat)} - ${checkOut.toJavaLocalDate().format(withYear)}"
    return DisplayText.factory.string(text)
}
