/*
 * Splits an EpochTimestamp into Gregorian calendar fields with no offset applied. fromInstant
 * divides seconds into days and second-of-day, counts days from March 1 of year 0 so the leap day
 * falls at year end, then derives year, month and day.
 */
package app.datetime

/**
 * Calendar date and time fields decomposed from an [EpochTimestamp].
 */
internal class UnboundLocalDateTime(
    val year: Int,
    val month: Int,
    val day: Int,
    val hour: Int,
    val minute: Int,
    val second: Int,
    val nanosecond: Int
) {

    companion object {

        /**
         * Decompose an instant into its calendar date-time fields.
         */
        fun fromInstant(instant: EpochTimestamp): UnboundLocalDateTime {
            val epochSecond = instant.epochSeconds()
            // floorDiv and mod round toward negative infinity, so -1 s gives day -1 and second
            // 86399, i.e. 23:59:59 of the previous day.
            val epochDay = epochSecond.floorDiv(86_400L)
            val secondOfDay = epochSecond.mod(86_400L).toInt()

            // Days counted from 0000-03-01
            var shiftedDays = epochDay + 719528 - 60

            val era: Long    // years taken out of shiftedDays as whole 400-year cycles

            if (shiftedDays < 0) {
                // Moves a negative count up by whole cycles until it is non-negative: -1 gives
                // cycles -1, era -400 and shiftedDays 146096.
                val cycles = (shiftedDays + 1) / 146097 - 1
                era = 400 * cycles
                shiftedDays += -cycles * 146097
            } else {
                era = 0L
            }

            // This estimate can overshoot by one year; the check below steps back when the day
            // within the year would be negative.
            var yearOfEra = (400 * shiftedDays + 591) / 146097
            var intraYearDay = shiftedDays - (365 * yearOfEra + yearOfEra / 4 -
                                              yearOfEra / 100 + yearOfEra / 400)
            if (intraYearDay < 0) {
                yearOfEra += -1
                intraYearDay = shiftedDays - (365 * yearOfEra + yearOfEra / 4 -
                                              yearOfEra / 100 + yearOfEra / 400)
            }
            val yVal: Long = yearOfEra + era

            // Months are counted from March
            val dayOfYear = intraYearDay.toInt()
            // Months are indexed from March: mstart 0 is March, and 10 and 11 are January and
            // February, for which the year below adds one.
            val mstart = (dayOfYear * 5 + 2) / 153
            val m = (mstart + 2) % 12 + 1
            val d = dayOfYear - (mstart * 306 + 5) / 10 + 1

            val hour = secondOfDay / 3600
            val secondOfHour = secondOfDay - hour * 3600
            val minute = secondOfHour / 60
            val second = secondOfHour - minute * 60

            // Example: epoch second 0 gives shiftedDays 719468, yearOfEra 1969, dayOfYear 306 and
            // mstart 10, so the result is 1970-01-01 0:0:0.
            return UnboundLocalDateTime(
                year = (yVal + mstart / 10).toInt(),
                month = m,
                day = d,
                hour = hour,
                minute = minute,
                second = second,
                nanosecond = instant.nanosecondsOfSecond()
            )
        }
    }

    /**
     * Fields are not zero-padded, giving for example 1970-1-1 0:0:0.0.
     */
    override fun toString(): String {
        return "UnboundLocalDateTime($year-$month-$day " +
               "$hour:$minute:$second.$nanosecond)"
    }
}
