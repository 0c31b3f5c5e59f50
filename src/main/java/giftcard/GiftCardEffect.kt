/*
 * Closed set of one-off gift card effects: loading and dialog visibility toggles, a
 * validated-criteria result carrying award, quantity, merchant code and delivery type, and a
 * redemption result with transaction ids and total amount.
 */
package giftcard

import app.rewards.model2.CardType
import chi.mobile.design.ButtonState
import decimal.Decimal
import ui.displaytext.DisplayText

sealed interface GiftCardEffect {
    data object HideLoading : GiftCardEffect
    data object ShowLoading : GiftCardEffect
    data class ShowDialog(val title: DisplayText, val message: DisplayText, val confirmButtonState: ButtonState) :
        GiftCardEffect

    data object HideDialog : GiftCardEffect
    data class GiftCardCriteriaValidated(
        val awardId: Int,
        val awardQuantity: Int,
        val merchantCode: String,
        val deliveryMethod: CardType,
    ) : GiftCardEffect

    data class GiftCardRedeemed(val transactionIds: List<String>, val totalRedemptionAmount: Decimal) : GiftCardEffect
}
