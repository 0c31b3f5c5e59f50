package dateformat

import java.time.format.DateTimeFormatter
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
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
