/*
 * Turns kotlinx weekday and month values into localized display names. It converts them to
 * java.time enums and converts the Compose locale to a java.util Locale through its language tag,
 * then requests FULL, SHORT or NARROW text.
 */
package calendar

import androidx.compose.ui.text.intl.Locale

import java.time.format.TextStyle

import kotlinx.datetime.DayOfWeek
import kotlinx.datetime.Month
import kotlinx.datetime.toJavaDayOfWeek
import kotlinx.datetime.toJavaMonth

fun dayOfWeekShortName(
    dayOfWeek: DayOfWeek,
    narrow: Boolean,
    locale: Locale,
): String {
    // In English, NARROW usually gives a single letter and SHORT a three-letter abbreviation.
    val style = if (narrow) TextStyle.NARROW else TextStyle.SHORT
    return dayOfWeek.toJavaDayOfWeek()
        .getDisplayName(style, java.util.Locale.forLanguageTag(locale.toLanguageTag()))
}

/** Month display name for the locale, optionally abbreviated (e.g. "Jan"). */
fun monthName(
    month: Month,
    short: Boolean,
    locale: Locale,
): String {
    val style = if (short) TextStyle.SHORT else TextStyle.FULL
    return month.toJavaMonth()
        .getDisplayName(style, java.util.Locale.forLanguageTag(locale.toLanguageTag()))
}

fun dayOfWeekFullName(
    dayOfWeek: DayOfWeek,
    locale: Locale,
): String =
    dayOfWeek.toJavaDayOfWeek()
        .getDisplayName(TextStyle.FULL, java.util.Locale.forLanguageTag(locale.toLanguageTag()))
