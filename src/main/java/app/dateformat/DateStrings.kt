/*
 * Formats with a pattern, then lowercases the result unless lowercase is false.
 */
package app.dateformat

import kotlinx.datetime.LocalDateTime

fun LocalDateTime.formatDateText(format: String, lowercase: Boolean = true): String {
    val date = formatDateTime(format)
    return if (lowercase) date.lowercase() else date
}
