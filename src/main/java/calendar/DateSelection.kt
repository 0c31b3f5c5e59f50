/*
 * Represents a date range the user may have only partly chosen, with either end optional. It can
 * be destructured into start and end, tests whether a date lies in the range, and compares by
 * value on both ends.
 */
package calendar

import kotlinx.datetime.daysUntil

import kotlinx.datetime.LocalDate

class DateSelection(
    val startDate: LocalDate? = null,
    val endDate: LocalDate? = null,
) {
    /** Span between [startDate] and [endDate], computed only when both are set. */
    private val days: Int? by lazy {
        val start = startDate
        val end = endDate
        // daysUntil counts whole days from start to end, which is negative when end comes before
        // start.
        if (start != null && end != null) start.daysUntil(end) else null
    }

    operator fun component1(): LocalDate? = startDate

    operator fun component2(): LocalDate? = endDate

    /** Returns true if the date falls within [startDate] to [endDate] (inclusive on either edge). */
    fun containsDate(date: LocalDate): Boolean {
        // A date that matches either end counts even when the other end is null, so a lone start
        // date contains itself.
        if (startDate == date || endDate == date) return true
        // The strict interior check needs both ends; when end precedes start, no date passes it.
        if (startDate != null &&
            endDate != null &&
            startDate < date &&
            date < endDate
        )
            return true
        return false
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DateSelection) return false

        if (startDate != other.startDate) return false
        if (endDate != other.endDate) return false

        return true
    }

    override fun hashCode(): Int = (startDate?.hashCode() ?: 0) * 31 + (endDate?.hashCode() ?: 0)

    override fun toString(): String = "DateSelection(startDate=$startDate, endDate=$endDate)"
}
