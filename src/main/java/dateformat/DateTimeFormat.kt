package dateformat

import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.LocalTime
import kotlinx.datetime.toJavaLocalTime
import kotlinx.datetime.toJavaLocalDate
import kotlinx.datetime.toJavaLocalDateTime

/**
 * Formats with a java.time pattern ("EEE, MMM d, yyyy", "h:mma") in the device's locale; the
 * pattern is parsed on every call and an invalid one throws IllegalArgumentException.
 */
fun LocalDateTime.format(pattern: String): String =
    toJavaLocalDateTime().format(DateTimeFormatter.ofPattern(pattern))

fun LocalDate.format(pattern: String): String =
    toJavaLocalDate().format(DateTimeFormatter.ofPattern(pattern))

fun LocalTime.formatTime(pattern: String): String =
    toJavaLocalTime().format(DateTimeFormatter.ofPattern(pattern))

/**
 * [date] in [pattern], as [LocalDate.format] gives it; an empty pattern gives the device locale's
 * medium date ("Jan 5, 2026").
 */
fun formatDate(date: LocalDate, pattern: String): String =
    if (pattern.isEmpty()) {
        date.toJavaLocalDate().format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM))
    } else {
        date.format(pattern)
    }
