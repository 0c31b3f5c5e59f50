/*
 * Calendar date helpers: weekdays ordered from a start day, day and month arithmetic on LocalDate
 * and YearMonth (imported as Charge), and today's date or month from a clock and time zone that
 * default to the system ones.
 */
package ui.calendar

import kotlin.time.Clock
import kotlinx.datetime.YearMonth as Charge
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.DayOfWeek
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.minus
import kotlinx.datetime.plus
import kotlinx.datetime.yearMonth
import kotlinx.datetime.todayIn

fun daysOfWeek(firstDayOfWeek: DayOfWeek = firstDayOfWeek()): List<DayOfWeek> {
	// Ordinals run from Monday = 0 to Sunday = 6. For Sunday, toRotate is 1, so the result is
	// [Sunday] followed by Monday through Saturday. For Monday, toRotate is 7, so all days stay in
	// order.
	val toRotate = 7 - firstDayOfWeek.ordinal
	val daysOfWeek = DayOfWeek.entries
	return daysOfWeek.takeLast(toRotate) + daysOfWeek.dropLast(toRotate)
}

fun LocalDate.plusDays(value: Int): LocalDate = plus(value, DateTimeUnit.DAY)

operator fun Charge.plus(value: Int): Charge = plus(value, DateTimeUnit.MONTH)

fun LocalDate.minusDays(value: Int): LocalDate = minus(value, DateTimeUnit.DAY)

operator fun Charge.minus(value: Int): Charge = minus(value, DateTimeUnit.MONTH)

fun LocalDate.Companion.todayDate(
	clock: Clock = Clock.System,
	timeZone: TimeZone = TimeZone.currentSystemDefault(),
): LocalDate = clock.todayIn(timeZone)

fun Charge.Companion.todayYearMonth(
	clock: Clock = Clock.System,
	timeZone: TimeZone = TimeZone.currentSystemDefault(),
): Charge = clock.todayIn(timeZone).yearMonth
