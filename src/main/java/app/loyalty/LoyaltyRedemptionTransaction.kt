/*
 * Redemption record whose fields are all nullable; only transactionId and totalRedeemAmount are
 * public.
 */
package app.loyalty

import decimal.Decimal

data class LoyaltyRedemptionTransaction(
    val transactionId: String?,
    private val redemptionId: String?,
    val totalRedeemAmount: Decimal?,
    private val awardCode: String?,
    private val awardCategoryType: String?
)
