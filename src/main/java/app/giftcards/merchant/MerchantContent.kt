package app.giftcards.merchant

import android.annotation.SuppressLint
import app.rewards.model2.CardType
import ui.displaytext.DisplayText

/**
 * Presentation of a merchant's information displayed on the Gift Card Merchant Screen.
 *
 * @property appBarTitle Title of the top app bar.
 * @property appBarSubtitle Subtitle of the top app bar.
 * @property detail Merchant detail card presented on the screen.
 * @property redemptionOptions List of possible redemption options for a particular merchant.
 * @property resetTime Timeframe for which a specific gift card is available to redeem.
 * @property maxRedeemQuantity The maximum number of gift cards allowed per timeframe.
 * @property points User's available number of points to spend.
 * @property initialDeliveryMethod Delivery method preselected on the screen.
 */
@SuppressLint("AutoBoxing")
data class MerchantContent(
    val appBarTitle: DisplayText = DisplayText.NoneDisplayText,
    val appBarSubtitle: DisplayText = DisplayText.NoneDisplayText,
    val detail: MerchantDetail? = null,
    val redemptionOptions: List<RedemptionOption> = emptyList(),
    val resetTime: Int = 48,
    val maxRedeemQuantity: Int = 1,
    val points: Int = 0,
    val initialDeliveryMethod: CardType = CardType.DIGITAL
) {
    /**
     * False for a default-constructed instance, and whenever the merchant has no awards, because
     * the mapper then builds an empty redemptionOptions. The mapper always passes resetTime and
     * maxRedeemQuantity, so their defaults apply only elsewhere.
     */
    val hasDetailWithOptions: Boolean get() = detail != null && redemptionOptions.isNotEmpty()
}
