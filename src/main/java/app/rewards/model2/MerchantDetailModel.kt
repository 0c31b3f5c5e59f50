/*
 * Immutable data holder that pairs a Reward with its reset time, redeem quantity and available
 * points.
 */
package app.rewards.model2

import app.loyalty.Reward

data class MerchantDetailModel(
    val merchant: Reward,
    val resetTime: Int,
    val redeemQuantity: Int,
    val availablePoints: Int
)
