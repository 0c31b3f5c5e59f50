package app.dateformat

import gl0.v_2

/**
 * Lowercase by default, so "Jan" becomes "jan".
 */
fun v_2.formatDateText(format: String, lowercase: Boolean = true): String {
    val date = formatDateTime(format)
    return if (lowercase) date.lowercase() else date
}
