/*
 * Appends the same fixed text for every value, ignoring the value and sign flag.
 */
package app.format2

class LiteralFormatter<T>(private val text: String) : Formatter2<T> {

    override fun format(obj: T, builder: Appendable, minusNotRequired: Boolean) {
        builder.append(text)
    }

}
