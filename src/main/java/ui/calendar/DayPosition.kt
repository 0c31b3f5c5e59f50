/*
 * Classifies a CalendarDay cell as InDate, MonthDate or OutDate.
 */
package ui.calendar

enum class DayPosition {
	InDate,
	MonthDate,
	OutDate,
}
