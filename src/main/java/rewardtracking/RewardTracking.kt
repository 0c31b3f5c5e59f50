package rewardtracking

import app.loyalty.milestones.MilestoneReward

/**
 * The analytics event of claiming this reward, named after its type: "ClaimPointsRewardBtn",
 * "ClaimCouponRewardBtn", "ClaimGiftCardRewardBtn".
 */
fun MilestoneReward.textSpec(): String = "Claim${type.name}RewardBtn"
