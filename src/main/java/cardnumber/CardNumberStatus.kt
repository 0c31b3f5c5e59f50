package cardnumber

import app.resources4.FormattedText
import com.drabenix.android.R
import com.drabenix.android.ui.enums.CardRules
import displaytext.resourceText
import ui.displaytext.DisplayText

/**
 * The state of a card number field, read from the card's type code, the stored card's masked
 * number (shown until the guest edits it) and the digits typed.
 */
object CardNumberStatus {

    enum class Status {
        /** Nothing typed yet. */
        Empty,
        /** The stored card's masked number is shown. */
        Masked,
        /** The digits match the brand and have one of its lengths. */
        Complete,
        /** Digits are being typed, or the brand is not known yet. */
        Incomplete,
        /** The digits have the brand's full length but fail the checksum, or are too long. */
        Invalid,
    }

    fun getStatus(cardType: String?, maskedNumber: String?, cardNumber: String): Status {
        if (!maskedNumber.isNullOrEmpty()) return Status.Masked
        val digits = cardNumber.replace(" ", "")
        if (digits.isEmpty()) return Status.Empty
        val rule = CardRules.fromCardType(cardType) ?: CardRules.fromCardNumber(digits)
            ?: return Status.Incomplete
        val longest = rule.validLengths.maxOrNull() ?: return Status.Incomplete
        return when {
            digits.length > longest -> Status.Invalid
            digits.length in rule.validLengths -> if (passesLuhn(digits)) Status.Complete else Status.Invalid
            else -> Status.Incomplete
        }
    }

    /** The error a field in the [Status.Invalid] state shows; null in any other state. */
    fun getError(cardType: String?, maskedNumber: String?, cardNumber: String): DisplayText? =
        if (getStatus(cardType, maskedNumber, cardNumber) == Status.Invalid) {
            resourceText(FormattedText(R.string.design_invalid_card_number))
        } else {
            null
        }

    /** The Luhn (mod 10) check every card number carries in its last digit. */
    private fun passesLuhn(digits: String): Boolean {
        if (digits.any { !it.isDigit() }) return false
        var sum = 0
        digits.reversed().forEachIndexed { index, c ->
            var d = c - '0'
            if (index % 2 == 1) {
                d *= 2
                if (d > 9) d -= 9
            }
            sum += d
        }
        return sum % 10 == 0
    }
}
