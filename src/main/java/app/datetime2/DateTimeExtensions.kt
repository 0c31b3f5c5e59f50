@file:OptIn(ExperimentalTime::class)

package app.datetime2

import kotlin.time.Clock
import kotlin.time.ExperimentalTime
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.UtcOffset
import kotlinx.datetime.format.DateTimeComponents
import kotlinx.datetime.format.DateTimeFormatBuilder
import kotlinx.datetime.format.alternativeParsing
import kotlinx.datetime.format.char
import kotlinx.datetime.format.optional
import kotlinx.datetime.minus
import kotlinx.datetime.plus
import kotlinx.datetime.toLocalDateTime
import kotlinx.datetime.todayIn
import kotlinx.datetime.yearMonth

/**
 * DateTimeExtensions
 *
 * This file contains the extension properties and methods for the [LocalDate] and [LocalDateTime] classes.
 */

/**
 * ISO 8601 date-time format with a UTC offset, optional seconds and up to 9 digits for the
 * time's fraction of a second.
 */
val isoDateTimeFormat = DateTimeComponents.Format { buildIsoDateTimeFormat() }

/**
 * Element order fixes both what formatting writes and what parsing accepts, so reordering changes
 * accepted input.
 */
private fun DateTimeFormatBuilder.WithDateTimeComponents.buildIsoDateTimeFormat() {
    // The ISO calendar date must come first; parsing fails without it.
    date(LocalDate.Formats.ISO)

    // 'T' is written when formatting; a lowercase 't' is also accepted when parsing
    alternativeParsing({ char('t') }) { char('T') }

    // Hours and minutes are outside any optional section, so they are required.
    hour()
    char(':')
    // The time may end here and the offset follows directly, e.g. 14:30+02:00, or 14:30Z for a
    // zero offset.
    minute()

    // When formatting, this section is dropped if seconds and fraction are zero, giving 14:30
    // rather than 14:30:00; when parsing, absent seconds become zero.
    optional {
        // The colon sits inside the section so no trailing colon is written when seconds are
        // dropped.
        char(':')
        second()
        // Nested so a fraction is accepted only after seconds: 14:30:05.5 parses, 14:30.5 does
        // not.
        optional {
            char('.')
            // From 1 to 9 digits, down to nanoseconds; formatting trims trailing zeros, so 5.120
            // seconds is written as 05.12.
            secondFraction(1, 9)
        }
    }

    // the ISO offset is written when formatting; an hours-only offset is also accepted when parsing
    alternativeParsing({ offsetHours() }) { offset(UtcOffset.Formats.ISO) }
}

/**
 * Returns a new [LocalDate] instance that is shifted by a specified number of weeks.
 *
 * @param weeks The number of weeks to subtract.
 * @return A new [LocalDate] instance with the weeks subtracted.
 */
public fun LocalDate.minusWeeks(weeks: Int): LocalDate = minus(weeks, DateTimeUnit.WEEK)

/**
 * Returns a new [LocalDate] instance that is shifted by a specified number of years.
 *
 * @param years The number of years to subtract.
 * @return A new [LocalDate] instance with the years subtracted.
 */
public fun LocalDate.minusYears(years: Int): LocalDate = minus(years, DateTimeUnit.YEAR)

/**
 * Returns a new [LocalDate] instance with the date set to a specific day of the month, keeping the year and month unchanged.
 *
 * @param dayOfMonth The day of the month to set (in the range 1..31).
 * @return A new [LocalDate] instance with the day of the month set.
 */
public fun LocalDate.withDayOfMonth(dayOfMonth: Int): LocalDate = LocalDate(year, monthNumber, dayOfMonth)

/**
 * Returns a new [LocalDate] instance with the date set to a specific month, keeping the year and day of the month unchanged.
 *
 * @param monthNumber The month number to set (in the range 1..12).
 * @return A new [LocalDate] instance with the month set.
 */
public fun LocalDate.withMonth(monthNumber: Int): LocalDate = LocalDate(year, monthNumber, dayOfMonth)

/**
 * Returns a new [LocalDate] instance with the date set to a two-digit year, keeping the month and day of the month unchanged.
 *
 * @param year The two-digit year to set.
 * @return A new [LocalDate] instance with the two-digit year set.
 */
public fun LocalDate.withTwoDigitYear(year: Int): LocalDate = LocalDate(2000 + year, monthNumber, dayOfMonth)

/**
 * Returns the year of this date within the current century.
 *
 * This property calculates the year within the current century by taking the modulus of 100.
 *
 * @return The year of this date within the current century.
 */
public val LocalDate.yearOfCentury: Int
    get() = year % 100

/**
 * Returns a new [LocalDate] instance that is shifted by a specified number of days.
 *
 * @param days The number of days to add.
 * @return A new [LocalDate] instance with the days added.
 */
public fun LocalDate.plusDays(days: Int): LocalDate = plus(days, DateTimeUnit.DAY)

/**
 * Returns a new [LocalDate] instance that is shifted by a specified number of months.
 *
 * @param months The number of months to add.
 * @return A new [LocalDate] instance with the months added.
 */
public fun LocalDate.plusMonths(months: Int): LocalDate = plus(months, DateTimeUnit.MONTH)

/**
 * Returns a new [LocalDate] instance that is shifted by a specified number of years.
 *
 * @param years The number of years to add.
 * @return A new [LocalDate] instance with the years added.
 */
public fun LocalDate.plusYears(years: Int): LocalDate = plus(years, DateTimeUnit.YEAR)

/**
 * A companion extension function that returns the last day of December of the current year.
 *
 * @param timeZone The [TimeZone] to use when calculating the current date. The default is `TimeZone.currentSystemDefault()`.
 * @return A [LocalDate] instance representing the last day of December of the current year.
 */
public fun LocalDate.Companion.todayAtNoon(timeZone: TimeZone = TimeZone.currentSystemDefault()): LocalDate =
    Clock.System.todayIn(timeZone).withMonth(12).yearMonth.lastDay

/**
 * A companion extension function that returns the current date.
 *
 * @param timeZone The [TimeZone] to use when calculating the current time. The default is `TimeZone.currentSystemDefault()`.
 * @return A [LocalDate] instance representing the current date.
 */
public fun LocalDate.Companion.today(timeZone: TimeZone = TimeZone.currentSystemDefault()): LocalDate =
    Clock.System.todayIn(timeZone)

/**
 * A companion extension that returns the current date time.
 *
 * @param timeZone The [TimeZone] to use, or null for `TimeZone.currentSystemDefault()`.
 * @return A [LocalDateTime] instance representing the current date and time.
 */
public fun LocalDateTime.Companion.currentDateTime(timeZone: TimeZone?): LocalDateTime =
    Clock
        .System
        .now()
        .toLocalDateTime(
            timeZone ?: TimeZone.currentSystemDefault(),
        )

/**
 * Returns a new [LocalDate] instance that is shifted by a specified number of days.
 *
 * @param days The number of days to subtract.
 * @return A new [LocalDate] instance with the days subtracted.
 */
public fun LocalDate.minusDays(days: Int): LocalDate = minus(days, DateTimeUnit.DAY)

/**
 * Returns a new [LocalDate] instance that is shifted by a specified number of months.
 *
 * @param months The number of months to subtract.
 * @return A new [LocalDate] instance with the months subtracted.
 */
public fun LocalDate.minusMonths(months: Int): LocalDate = minus(months, DateTimeUnit.MONTH)
