package app.format3

import androidx.compose.ui.text.AnnotatedString
import com.drabenix.android.ui.enums.CardRules
import org.junit.Assert.assertEquals
import org.junit.Test

/** The card number field's grouping: by the brand its digits tell, or by the known brand of a masked number. */
class CardNumberFormatterTest {
    private fun shown(number: String, known: CardRules? = null) =
        CardNumberFormatter(known).filter(AnnotatedString(number))

    @Test
    fun groupsByTheBrandOfTheDigits() {
        val visa = shown("4111111111111111")
        assertEquals("4111 1111 1111 1111", visa.text.text)
        // The cursor after the ninth digit stands after the two spaces before it.
        assertEquals(11, visa.offsetMapping.originalToTransformed(9))
        assertEquals(9, visa.offsetMapping.transformedToOriginal(11))
        assertEquals("3782 822463 10005", shown("378282246310005").text.text)
        // A partial number is grouped as far as it goes, with no trailing space.
        assertEquals("4111", shown("4111").text.text)
        // Digits of no known brand stay as typed.
        assertEquals("9999999999", shown("9999999999").text.text)
    }

    @Test
    fun aMaskedNumberIsGroupedByItsKnownBrand() {
        assertEquals("**** ****** *0005", shown("***********0005", CardRules.AX).text.text)
        // Without a known brand, the masked digits tell nothing.
        assertEquals("***********0005", shown("***********0005").text.text)
    }
}
