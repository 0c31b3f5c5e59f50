/*
 * Closed set of three gift card actions; only checkout carries data: award id, quantity and
 * delivery CardType.
 */
package giftcard

import app.rewards.model2.CardType

sealed interface GiftCardAction {
    data class OnContinueToCheckoutClicked(
        val awardId: Int,
        val awardQuantity: Int,
        val deliveryMethod: CardType,
    ) : GiftCardAction

    data object OnRedeem : GiftCardAction

    data object OnAboutMerchantClicked : GiftCardAction
}
