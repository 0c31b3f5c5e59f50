/*
 * One calendar month: its YearMonth and its days as rows of CalendarDay. Equality, hashing and
 * toString use only the year-month, the first day of the first row and the last day of the last
 * row, so two grids that differ only in between compare equal.
 */
package ui.calendar

import kotlinx.datetime.YearMonth

class CalendarMonth(
	val yearMonth: YearMonth, val weekDays: List<List<CalendarDay>>,
) {
	/**
	 * first() and last() throw if weekDays or its first or last row is empty, so every method here
	 * needs a non-empty grid.
	 */
	override fun toString(): String =
		"CalendarMonth { " +
			/* first = */ "first = ${weekDays.first().first()}" +
			/*  last = */ ", last = ${weekDays.last().last()}" +
			" } "

	override fun equals(
		other: Any?,
	): Boolean {
		if (this === other) return true
		if (other == null || other::class != this::class) return false
		other as CalendarMonth
		if (yearMonth != other.yearMonth) return false
		if (weekDays.first().first() != other.weekDays.first().first()) return false
		if (weekDays.last().last() != other.weekDays.last().last()) return false

		return true
	}

	override fun hashCode(): Int {
		var hashCode = 0
		hashCode = 31 * hashCode + yearMonth.hashCode()
		hashCode = 31 * hashCode + weekDays.first().first().hashCode()
		hashCode = 31 * hashCode + weekDays.last().last().hashCode()

		return hashCode
	}
}
