/*
 * Extension functions that format kotlinx-datetime values with DateTimeFormatter patterns, and
 * compare dates, by converting each value to its java.time counterpart first. An invalid pattern
 * makes DateTimeFormatter.ofPattern throw IllegalArgumentException.
 */
package app.dateformat

import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.toJavaLocalDate
import kotlinx.datetime.toJavaLocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter

fun LocalDate.formatDate(format: String): String =
    toJavaLocalDate().format(DateTimeFormatter.ofPattern(format))

/**
 * Rebuilds the java.time Instant from whole seconds plus nanoseconds, so no precision is lost,
 * then renders it in the device's default zone; the same instant can print differently under other
 * zones.
 */
fun Instant.formatZonedDateTime(format: String): String =
    java.time.Instant.ofEpochSecond(epochSeconds, nanosecondsOfSecond.toLong()).atZone(ZoneId.systemDefault()).format(DateTimeFormatter.ofPattern(format))


fun LocalDate.isAfterDate(otherDate: LocalDate): Boolean {
    return toJavaLocalDate().isAfter(otherDate.toJavaLocalDate())
}


fun LocalDateTime.formatDateTime(format: String): String =
    toJavaLocalDateTime().format(DateTimeFormatter.ofPattern(format))
