/*
 * Spaces a card number at its matched rule's delimiter offsets and maps cursor positions between
 * raw and spaced text.
 */
package app.format3

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import com.drabenix.android.ui.enums.CardRules
import com.drabenix.android.ui.enums.CreditCardRule

class CardNumberFormatter(private val knownType: CardRules?) : VisualTransformation {
    private class CardNumberOffsetMapping(private val delimiters:List<Int>) : OffsetMapping {

        override fun originalToTransformed(offset: Int): Int {
            // Each delimiter before the offset adds one space; with delimiters [4, 8], raw offset
            // 6 maps to 7.
            return offset + delimiters.filter { it < offset }.count()
        }

        override fun transformedToOriginal(offset: Int): Int {
            // In the spaced text the delimiter at index i sits at its offset plus i; with [4, 8],
            // spaced offset 10 passes 4 and 9, giving 8.
            return offset - delimiters.filterIndexed { index, it -> it + index < offset }.count()
        }
    }

    private fun findCardType(cardNumber:String):CreditCardRule? {
        // A masked number can't be matched by its digits, so the known type is used instead
        return if (cardNumber.contains("*") && knownType != null ) {
            CardRules.findRuleByType(cardNumber, knownType.name)
        } else {
            CardRules.findRuleByNumber(cardNumber)
        }
    }

    override fun filter(text: AnnotatedString): TransformedText {
        val rule = findCardType(text.text) ?: return TransformedText(text, OffsetMapping.Identity)

        val offsets = rule.delimiterOffsets
        val result = StringBuilder(text.text)
        // Inserting from the highest offset down keeps the lower offsets valid.
        offsets.reversed().forEach { offset ->
            if (result.length > offset) {
                result.insert(offset, ' ')
            }
        }

        return TransformedText(AnnotatedString(result.toString()), CardNumberOffsetMapping(offsets))
    }
}
