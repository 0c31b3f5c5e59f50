package app.loyalty.milestones

import kotlinx.datetime.LocalDate

/**
 * A milestone whose reward was already given, with the coupon it issued when there is one.
 */
data class RewardedMilestone(
    val milestoneId: String,
    val milestoneName: String,
    val expirationDate: LocalDate?,
    val couponCode: String?,
)
