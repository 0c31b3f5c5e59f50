package giftcards.merchants.model

import ui.displaytext.DisplayText

/**
 * One gift-card category as the merchants list shows it: its title, the guest's available points
 * and one row a merchant.
 */
data class MerchantsState(
    val title: DisplayText,
    val availablePointsText: DisplayText,
    val merchants: List<MerchantRow>,
)

/**
 * A merchant of the list: its code, its name, the description of its cheapest award and the
 * points that award needs.
 */
data class MerchantRow(
    val code: String,
    val merchantName: DisplayText,
    val minimumPointsText: DisplayText,
    val availablePointsText: DisplayText,
)
