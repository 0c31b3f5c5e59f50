/*
 * Top-level milestone rewards value that defaults to an empty summary and no details.
 */
package app.loyalty.milestones

data class MilestoneRewards(
    val summary: MilestoneRewardsSummary = MilestoneRewardsSummary(),
    val details: List<MilestoneDetail> = emptyList(),
)
