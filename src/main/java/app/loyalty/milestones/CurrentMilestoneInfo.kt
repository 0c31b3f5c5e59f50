/*
 * Immutable value pairing a milestone's id and name with night and point counts.
 */
package app.loyalty.milestones

data class CurrentMilestoneInfo(
    val milestoneId: String,
    val milestoneName: String,
    val nights: Int,
    val points: Int,
)
