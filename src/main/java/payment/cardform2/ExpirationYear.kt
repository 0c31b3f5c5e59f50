/*
 * Wraps a stored year value as a selector option that sorts numerically.
 */
package payment.cardform2

import app.datetime2.today
import app.datetime2.withTwoDigitYear
import decimal.toDecimal
import kotlinx.datetime.LocalDate as LocalDate2
import kotlin.jvm.JvmInline

@JvmInline
value class ExpirationYear(private val year: Int) : Comparable<ExpirationYear> {
    val value: Int get() = year
    override fun compareTo(other: ExpirationYear): Int = value.compareTo(other.value)
    /**
     * The label passes the value through withTwoDigitYear on today's date and shows the resulting
     * year with four digits.
     */
    override fun toString(): String = LocalDate2.today().withTwoDigitYear(value).year.toDecimal().format("0000")
}
