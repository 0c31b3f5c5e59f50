/*
 * Pairs a local date-time with a zone. Comparisons, arithmetic and toString go through the
 * absolute Instant, while equality and format use the local fields.
 */
package chi.mobile.model

import dateformat.format
import app.datetime2.currentDateTime
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.plus
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime

class ZonedDateTime(
    private val dateTime: LocalDateTime,
    private val timeZone: TimeZone
) {
    companion object {
        fun nowIn(timeZone: TimeZone = TimeZone.currentSystemDefault()) =
            ZonedDateTime(LocalDateTime.currentDateTime(timeZone), timeZone)
    }

    fun isAfter(other: ZonedDateTime) =
        toInstant() > other.toInstant()

    fun isBefore(other: ZonedDateTime) =
        toInstant() < other.toInstant()

    /**
     * Adding through the Instant counts elapsed time, so across a daylight-saving jump the
     * wall-clock time can move by more or fewer hours than requested. plusMinutes works the same
     * way.
     */
    fun plusHours(hours: Int) =
        ZonedDateTime(
            dateTime = toInstant()
                .plus(hours, DateTimeUnit.HOUR)
                .toLocalDateTime(timeZone),
            timeZone = timeZone
        )

    fun plusMinutes(minutes: Int) =
        ZonedDateTime(
            dateTime = toInstant()
                .plus(minutes, DateTimeUnit.MINUTE)
                .toLocalDateTime(timeZone),
            timeZone = timeZone
        )

    fun format(pattern: String) =
        dateTime.format(pattern)

    /**
     * Passing another zone reads the same wall-clock time as if it were in that zone, which gives
     * a different instant.
     */
    fun toInstant(timeZone: TimeZone = this.timeZone) =
        dateTime.toInstant(timeZone)

    /**
     * The same instant held in two zones compares unequal here, yet isAfter, isBefore and toString
     * treat the two values as the same.
     */
    override fun equals(other: Any?) =
        when {
            this === other -> true
            other !is ZonedDateTime -> false
            dateTime != other.dateTime -> false
            timeZone != other.timeZone -> false
            else -> true
        }

    override fun hashCode() =
        31 * dateTime.hashCode() + timeZone.hashCode()

    override fun toString() = toInstant().toString()
}
