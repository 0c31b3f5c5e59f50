/*
 * Writes a leading sign, then delegates to the wrapped formatter.
 */
package app.format2

class SignFormatter<T>(
    private val formatter: Formatter2<T>, private val allSubFormatsNegative: (T) -> Boolean, private val alwaysOutputSign: Boolean
) : Formatter2<T> {

    override fun format(obj: T, builder: Appendable, minusNotRequired: Boolean) {
        val sign = when {
            // A minus is written only if the caller has not already handled the sign and the
            // predicate reports the value as negative.
            !minusNotRequired && allSubFormatsNegative(obj) -> '-'
            alwaysOutputSign -> '+'
            else -> null
        }
        sign?.let(builder::append)
        // Once a minus is printed, the inner formatter is told not to print another.
        formatter.format(obj, builder, minusNotRequired || sign == '-')
    }

}
