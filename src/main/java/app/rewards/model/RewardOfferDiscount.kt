/*
 * Pairs a free-form discount type string with a Decimal amount.
 */
package app.rewards.model

import decimal.Decimal

data class RewardOfferDiscount(
    val type: String,
    val value: Decimal
)
