package app.payment3

import org.joda.time.LocalDate

/**
 * year must be 0..99, or withYearOfCentury throws when toString runs.
 */
@JvmInline
value class ExpirationYear(val year: Int) {

    // Expands a year of century to a four-digit year in the current century.
    override fun toString(): String = String.format("%04d", LocalDate.now().withYearOfCentury(year).year)
}
