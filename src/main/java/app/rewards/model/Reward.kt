package app.rewards.model

import decimal.Decimal

/**
 * What a reward offer's coupon gives: its kind ([type]), the amount ([value]) and how the amount
 * counts ([valueType], e.g. a percentage or points), with the currency of a money amount.
 */
data class Reward(
    val type: String,
    val value: Decimal,
    val valueType: String,
    val currencyCode: String?,
)
