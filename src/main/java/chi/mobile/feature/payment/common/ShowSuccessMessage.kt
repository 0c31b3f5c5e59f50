package chi.mobile.feature.payment.common

import ui.displaytext.DisplayText

/**
 * Tells the screen that a card operation succeeded, with the text to show for it.
 */
data class ShowSuccessMessage(
    val message: DisplayText,
) : PaymentCardEffect
