package app.dateformat

import gl0.c_2
import gl0.m_2
import gl0.s_2
import gl0.v_2
import java.time.format.DateTimeFormatter

/**
 * The pattern is parsed on every call; an invalid pattern throws IllegalArgumentException.
 */
fun m_2.formatDate(format: String): String =
    c_2.b(this).format(DateTimeFormatter.ofPattern(format))

fun s_2.formatZonedDateTime(format: String): String =
    c_2.c(this).format(DateTimeFormatter.ofPattern(format))


/**
 * Strict comparison: equal dates return false.
 */
fun m_2.isAfterDate(otherDate: m_2): Boolean {
    return c_2.b(this).isAfter(c_2.b(otherDate))
}


fun v_2.formatDateTime(format: String): String =
    c_2.d(this).format(DateTimeFormatter.ofPattern(format))
