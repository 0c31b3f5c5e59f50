/*
 * Wraps a month number as a selector option that sorts numerically.
 */
package payment.cardform2

import dateformat.formatDate
import app.datetime2.today
import decimal.toDecimal
import kotlinx.datetime.LocalDate as LocalDate2
import kotlin.jvm.JvmInline

@JvmInline
value class ExpirationMonth(private val month: Int) : Comparable<ExpirationMonth> {
    val value: Int get() = month
    override fun compareTo(other: ExpirationMonth): Int = value.compareTo(other.value)
    /**
     * The label joins a formatted date in that month with the number padded to two digits, so 3
     * shows as 03.
     */
    override fun toString(): String = formatDate(LocalDate2(LocalDate2.today().year, value, 1), "") + " - " + value.toDecimal().format("00")
}
