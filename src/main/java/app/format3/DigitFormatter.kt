/*
 * Base visual transformation: subclasses rewrite text through normalize and name separator
 * characters, and the cursor mapping treats every non-separator in the output as one original
 * character.
 */
package app.format3

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

abstract class DigitFormatter : VisualTransformation {
    abstract fun normalize(input: CharSequence):CharSequence
    abstract fun isSeparator(c:Char):Boolean

    private class DigitOffsetMapping(private val sequence:CharSequence, private val formatter: DigitFormatter)
        : OffsetMapping {
        override fun originalToTransformed(offset: Int): Int {
            // Raw offset n maps just after the nth non-separator; for "12 3" the list is [0, 1, 2,
            // 4], so 3 maps to 4, and larger offsets clamp to 4.
            val adjustments = sequence.indices.filterNot { formatter.isSeparator(sequence[it]) }.map { it + 1 }
            val allAdjustments = listOf(0) + adjustments
            return if (offset < allAdjustments.size) {
                allAdjustments[offset]
            } else {
                allAdjustments.last()
            }
        }

        override fun transformedToOriginal(offset: Int): Int {
            val delimiters = sequence.indices.filter { formatter.isSeparator(sequence[it]) }
            // Each separator before the offset removes one position; in "12 3", offset 4 maps to
            // 3.
            return offset - delimiters.filter { it < offset }.count()
        }
    }

    override fun filter(text: AnnotatedString): TransformedText {
        val sequence: CharSequence = normalize(text.text)

        val formattedNumber = AnnotatedString(sequence.toString())
        val offsetMapping = DigitOffsetMapping(sequence, this)

        return TransformedText(formattedNumber, offsetMapping)
    }

}
