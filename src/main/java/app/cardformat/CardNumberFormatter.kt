package app.cardformat

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import hotel.domain.CardType
import hotel.domain.CreditCardRule

/**
 * Inserts spaces into card numbers at the positions given by the matching card rule.
 */
public class CardNumberFormatter(
    /**
     * Card type used to pick the rule when the number is masked with `*`.
     */
    private val knownType: CardType?
) : VisualTransformation {

    /**
     * Finds the formatting rule for a card number, using [knownType] for masked numbers.
     *
     * @see CardType.findByNumberAndType
     */
    private fun lookupFormat(cardNumber: String): CreditCardRule? {
        // A number containing '*' is matched together with knownType; without knownType it falls
        // back to plain number lookup.
        return if (cardNumber.contains("*") && knownType != null) {
            CardType.findByNumberAndType(cardNumber, knownType.name)
        } else {
            CardType.findByNumber(cardNumber)
        }
    }

    override fun filter(text: AnnotatedString): TransformedText {
        val rules = lookupFormat(text.text)
        if (rules == null) {
            // With no matching rule, the text is shown unspaced and offsets map one to one.
            return TransformedText(text, OffsetMapping.Identity)
        }

        // Offsets are applied in ascending order, and each refers to the already-spaced text. For
        // example, 4, 9 and 14 on 16 digits give "1234 5678 9012 3456". The length check stops a
        // trailing space on short input.
        val pairs = rules.delimiterOffsets.sorted()
        val out = StringBuilder(text)
        pairs.forEach { offset ->
            if (out.length > offset) {
                out.insert(offset, ' ')
            }
        }

        return TransformedText(
            AnnotatedString(out.toString()),
            object : OffsetMapping {
                // Each cut below the offset, as moved by earlier cuts, adds one space, so original
                // offset 8 with cuts 4, 9 and 14 maps to 9.
                override fun originalToTransformed(offset: Int): Int {
                    var shift = 0
                    pairs.forEach { cut ->
                        if (cut < offset + shift) {
                            shift++
                        }
                    }
                    return offset + shift
                }

                override fun transformedToOriginal(offset: Int): Int {
                    var shift = 0
                    pairs.forEach { cut ->
                        if (cut < offset) {
                            shift++
                        }
                    }
                    return offset - shift
                }
            }
        )
    }
}
