/*
 * Left-pads another formatter's output with spaces to a minimum width.
 */
package app.format2

class PaddedFormatter<T>(private val formatter: Formatter2<T>, private val padding: Int) : Formatter2<T> {

    override fun format(obj: T, builder: Appendable, minusNotRequired: Boolean) {
        val temp = StringBuilder()
        formatter.format(obj, temp, minusNotRequired)
        val text = temp.toString()
        // With padding 5 and text "42" this adds three spaces; text as long as or longer than
        // padding gets none and is never truncated.
        for (i in 0 until padding - text.length) {
            builder.append(' ')
        }
        builder.append(text)
    }

}
