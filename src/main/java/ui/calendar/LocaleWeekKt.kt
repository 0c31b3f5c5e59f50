package ui.calendar

import androidx.compose.ui.text.intl.Locale as Locale2
import kotlinx.datetime.DayOfWeek
import kotlinx.datetime.toKotlinDayOfWeek

/**
 * Get first day of week for the given locale
 */
fun firstDayOfWeek(locale: Locale2 = Locale2.current): DayOfWeek =
	java.time.temporal.WeekFields.of(java.util.Locale.forLanguageTag(locale.toLanguageTag())).firstDayOfWeek.toKotlinDayOfWeek()
