/*
 * Writes an Int taken from the value, padded with leading zeros to a minimum digit count.
 */
package app.format2

class ZeroPaddedNumberFormatter<T>(
    private val number: (T) -> Int, private val zeroPadding: Int
) : Formatter2<T> {

    init {
        // The allowed range is 0 to 9 digits.
        require(zeroPadding >= 0) { "The minimum number of digits ($zeroPadding) is negative" }
        require(zeroPadding <= 9) { "The minimum number of digits ($zeroPadding) exceeds the length of an Int" }
    }

    override fun format(obj: T, builder: Appendable, minusNotRequired: Boolean) {
        val number = number(obj).toString()
        // With zeroPadding 4 and number 42 this writes "0042"; a number with at least that many
        // characters gets no zeros.
        for (i in 0 until zeroPadding - number.length) {
            builder.append('0')
        }
        builder.append(number)
    }

}
