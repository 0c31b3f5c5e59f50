package chi.mobile.feature.giftcards.base.repo

import giftcard.GiftCardCategoriesModel
import giftcard.GiftCardMerchantsModel
import app.checkout4.CheckoutDetailModel
import app.rewards.model2.MerchantDetailModel
import award.GiftCardAward

/**
 * Represents the various states of the gift card flow.
 */
internal sealed interface GiftCardState {
    /**
     * Emits while data is being loaded.
     */
    data object Loading : GiftCardState

    /**
     * Emits when the gift card categories have been retrieved.
     *
     * @property model The [GiftCardCategoriesModel] holding the categories.
     */
    data class Categories(val model: GiftCardCategoriesModel) : GiftCardState

    /**
     * Emits when the list of merchants has been loaded.
     *
     * @property model The [GiftCardMerchantsModel] holding the merchants.
     */
    data class Merchants(val model: GiftCardMerchantsModel) : GiftCardState

    /**
     * Emits when a single merchant has been loaded.
     *
     * @property model The [MerchantDetailModel] of the merchant.
     */
    data class Merchant(val model: MerchantDetailModel) : GiftCardState

    /**
     * Emits when the checkout details have been loaded.
     *
     * @property model The [CheckoutDetailModel] of the checkout.
     */
    data class Checkout(val model: CheckoutDetailModel) : GiftCardState

    /**
     * Emits when the gift card award succeeded.
     *
     * @property model The [GiftCardAward] describing the redeemed gift card award.
     */
    data class Confirmation(val model: GiftCardAward) : GiftCardState

    /**
     * Emits when loading failed.
     *
     * @property isGiftCardEligible Whether the member is eligible for gift card redemption.
     */
    data class Error(val isGiftCardEligible: Boolean = true) : GiftCardState
}
