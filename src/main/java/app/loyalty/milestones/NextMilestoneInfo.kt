package app.loyalty.milestones

import decimal.Decimal

/**
 * The next milestone to reach: what it requires, what is left, and the progress towards it.
 */
data class NextMilestoneInfo(
    val milestoneId: String,
    val milestoneName: String,
    val requiredNights: Int,
    val requiredPoints: Int,
    val nightsRemaining: Int,
    val pointsRemaining: Int,
    val progressPercentage: Decimal,
)
