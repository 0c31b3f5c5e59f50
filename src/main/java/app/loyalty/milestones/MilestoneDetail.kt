/*
 * Groups one milestone's claim status, optional expiration date, qualifying night and point
 * counts, and its list of rewards.
 */
package app.loyalty.milestones

import kotlinx.datetime.LocalDate

data class MilestoneDetail(
    val milestoneId: String,
    val milestoneName: String,
    val status: ClaimStatus,
    val expirationDate: LocalDate?,
    val qualifyingNights: Int,
    val qualifyingPoints: Int,
    val rewards: List<MilestoneReward>,
)
