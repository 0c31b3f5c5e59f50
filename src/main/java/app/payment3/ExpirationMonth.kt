/*
 * Wraps a month number; toString zero-pads it to two digits, so 3 prints as "03".
 */
package app.payment3

@JvmInline
value class ExpirationMonth(val month: Int) {

    override fun toString(): String = String.format("%02d", month)
}
