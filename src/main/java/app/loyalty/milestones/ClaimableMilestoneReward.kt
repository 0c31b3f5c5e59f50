/*
 * Immutable record of a milestone's id, its name and an expiration date that may be absent.
 */
package app.loyalty.milestones

import kotlinx.datetime.LocalDate

data class ClaimableMilestoneReward(
    val milestoneId: String,
    val milestoneName: String,
    val expirationDate: LocalDate?,
)
