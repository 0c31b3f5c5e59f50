package resources

import app.resources4.FormattedText
import com.drabenix.android.R

/**
 * Texts of the payment card forms.
 */
object PaymentStrings {
    /** Shown under a card number no accepted brand matches, or one of the wrong length. */
    fun invalidCardNumber(): FormattedText = FormattedText(R.string.design_invalid_card_number)
}
