package app.payment

import com.drabenix.android.ui.enums.CardRules

/**
 * Display names of payment cards.
 */
object CardFormatter {

    /**
     * The name of a card of [cardType] (VI, MC, AX, DS, DC, JC): a co-branded card (one with a
     * [cardProductType]) is the Tellenix MasterCard. An unknown type is read from the card
     * [number]'s prefix, and failing that the type code itself is shown.
     */
    fun format(cardType: String, cardProductType: String?, number: String): String {
        if (cardProductType != null) return "Tellenix MasterCard"
        val rule = CardRules.fromCardType(cardType) ?: CardRules.fromCardNumber(number)
        return when (rule) {
            CardRules.VI -> "Visa"
            CardRules.MC -> "Mastercard"
            CardRules.AX -> "American Express"
            CardRules.DS -> "Discover"
            CardRules.DC -> "Diners Club"
            CardRules.JC -> "JCB"
            null -> cardType
        }
    }
}
