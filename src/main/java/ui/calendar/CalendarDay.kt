/*
 * Pairs a calendar date with the DayPosition of its cell.
 */
package ui.calendar

import kotlinx.datetime.LocalDate

data class CalendarDay(val date: LocalDate, val position: DayPosition)
