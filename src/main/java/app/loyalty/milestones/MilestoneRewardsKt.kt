/*
 * Returns the first reward with the given id and throws NoSuchElementException when none matches.
 */
package app.loyalty.milestones

fun List<MilestoneReward>.findRewardById(rewardId: Long): MilestoneReward = first { it.rewardId == rewardId }
