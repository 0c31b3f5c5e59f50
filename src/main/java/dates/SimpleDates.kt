package dates

import org.joda.time.LocalDate

/** Calendar dates without a time or zone, as the stored DTOs keep them. */
object SimpleDates {
    /** [monthOfYear] is 1-based (1 = January). */
    fun of(year: Int, monthOfYear: Int, dayOfMonth: Int): LocalDate = LocalDate(year, monthOfYear, dayOfMonth)
}
