/*
 * Collects lists of claimable and rewarded milestones plus optional current and next milestone
 * info, and defaults to an empty state.
 */
package app.loyalty.milestones

data class MilestoneRewardsSummary(
    val claimableMilestones: List<ClaimableMilestoneReward> = emptyList(),
    val rewardedMilestones: List<RewardedMilestone> = emptyList(),
    val currentMilestoneInfo: CurrentMilestoneInfo? = null,
    val nextMilestoneInfo: NextMilestoneInfo? = null,
)
