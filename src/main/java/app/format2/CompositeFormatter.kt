/*
 * Runs every wrapped formatter in list order, each appending to the same output with the same sign
 * flag.
 */
package app.format2

class CompositeFormatter<T>(
    private val formatters: List<Formatter2<T>>
) : Formatter2<T> {

    override fun format(obj: T, builder: Appendable, minusNotRequired: Boolean) {
        for (formatter in formatters) {
            formatter.format(obj, builder, minusNotRequired)
        }
    }

}
