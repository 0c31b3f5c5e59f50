package app.model

/**
 * Route of the milestone gift cards screen: reward [rewardId] of milestone [milestoneId], taken as
 * a gift card worth [redeemAmount].
 */
data class CodeValidity(val milestoneId: String, val rewardId: Long, val redeemAmount: Int) : NavRoute
