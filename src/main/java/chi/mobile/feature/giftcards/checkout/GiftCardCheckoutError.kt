/*
 * Checkout failure for display, where recoverable defaults to true and all three texts default to
 * empty.
 */
package chi.mobile.feature.giftcards.checkout

import ui.displaytext.DisplayText

internal data class GiftCardCheckoutError(
    val recoverable: Boolean = true,
    val title: DisplayText = DisplayText.empty(),
    val message: DisplayText = DisplayText.empty(),
    val recovery: DisplayText = DisplayText.empty()
)
