/*
 * Builds English (US) text labels for weekdays, months and year-months by passing one fixed locale
 * to the localized-name helpers, and can uppercase weekday labels.
 */
package calendar

import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.toUpperCase

import kotlinx.datetime.DayOfWeek
import kotlinx.datetime.Month
import kotlinx.datetime.YearMonth

private val defaultLocale = Locale("en-US")

fun DayOfWeek.dayOfWeekLabel(uppercase: Boolean = false, narrow: Boolean = false): String {
    val short = dayOfWeekShortName(this, narrow, defaultLocale)
    return if (uppercase) short.toUpperCase(defaultLocale) else short
}

// Month name, abbreviated (e.g. Jan) when short is set
fun Month.monthLabel(short: Boolean): String =
    monthName(this, short = short, locale = defaultLocale)

/**
 * Joins the month label, a space and the year number.
 */
fun YearMonth.yearMonthLabel(short: Boolean = false): String =
    "${month.monthLabel(short)} $year"
