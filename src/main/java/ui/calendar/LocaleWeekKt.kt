package ui.calendar

import f2.Locale2
import gl0.DayOfWeek
import gl0.toKotlin

/**
 * Get first day of week for the given locale
 */
fun firstDayOfWeek(locale: Locale2 = Locale2.current): DayOfWeek =
	java.time.temporal.WeekFields.of(java.util.Locale.forLanguageTag(locale.languageTag)).firstDayOfWeek.toKotlin()
