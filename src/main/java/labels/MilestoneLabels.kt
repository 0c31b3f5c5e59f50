package labels

import app.loyalty.milestones.MilestoneDetail
import app.loyalty.milestones.MilestoneReward
import app.loyalty.milestones.RewardType
import app.loyalty.milestones.formatRewardValue
import chi.mobile.feature.rewards.milestone.MilestoneRewardsTexts
import displaytext.resourceText
import displaytext.stringText
import ui.displaytext.DisplayText

/**
 * The title of a milestone's section: the milestone's name.
 */
fun milestoneTitle(milestone: MilestoneDetail): DisplayText = milestone.milestoneName.stringText()

/**
 * The title of a reward option: its value with what kind of reward it is ("1,500 points",
 * "$25 coupon", "$25 gift card").
 */
fun rewardTitle(reward: MilestoneReward): DisplayText =
    when (reward.type) {
        RewardType.Points -> MilestoneRewardsTexts.pointsRewardTitle.resourceText(reward.formatRewardValue())
        RewardType.Coupon -> MilestoneRewardsTexts.couponRewardTitle.resourceText(reward.formatRewardValue())
        RewardType.GiftCard -> MilestoneRewardsTexts.giftCardRewardTitle.resourceText(reward.formatRewardValue())
    }
