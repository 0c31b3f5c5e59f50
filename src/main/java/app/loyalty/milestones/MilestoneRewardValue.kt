package app.loyalty.milestones

import decimal.Decimal

/**
 * The reward's value as the claim dialogs show it: a points reward as a grouped number
 * ("1,500"), a coupon or gift card as an amount in its currency ("$25").
 */
fun MilestoneReward.formatRewardValue(): String =
    when (type) {
        RewardType.Points -> Decimal(rewardValue).format("#,###")
        else -> (currency?.symbol ?: "$currencyCode ") + Decimal(rewardValue).format("#,###")
    }
