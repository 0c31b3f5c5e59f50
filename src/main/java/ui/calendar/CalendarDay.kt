package ui.calendar

import gl0.LocalDate

/**
 * Pairs a date with where it sits relative to the displayed month.
 */
data class CalendarDay(val date: LocalDate, val position: DayPosition)
