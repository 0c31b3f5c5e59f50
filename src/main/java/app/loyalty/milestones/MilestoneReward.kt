/*
 * Immutable record of one milestone reward and its identifiers.
 */
package app.loyalty.milestones

import kotlinx.datetime.LocalDate
import chi.mobile.model.Currency

data class MilestoneReward(
    val type: RewardType,
    val status: RewardStatus,
    val rewardValue: Int,
    val currencyCode: String,
    val expirationDate: LocalDate?,
    val rewardId: Long,
    val rewardCode: String,
    val couponCode: String? = null,
    val currency: Currency? = if (currencyCode == "USD") Currency.default else null,
)
