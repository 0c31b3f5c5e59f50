package chi.mobile.feature.rewards.milestone.ui

import androidx.compose.runtime.Composable
import chi.mobile.feature.rewards.milestone.MilestoneRewardsTypography
import dateformat.formatDate
import app.datetime2.today
import displaytext.resourceText
import gl0.m_2
import app.loyalty.milestones.MilestoneReward
import app.loyalty.milestones.RewardStatus
import app.loyalty.milestones.RewardType
import uitext.displayLocalizedText
import app.ui.text2.displayTextSource

internal class RewardDetailContent(private val reward: MilestoneReward) {
    @Composable internal fun renderRewardDetail() {
        if (reward.type == RewardType.Coupon) {
            if (reward.status == RewardStatus.Selected) {
                reward.expirationDate?.let { expirationDate ->
                    if (expirationDate <= m_2.today()) {
                        displayTextSource(
                            MilestoneRewardsTypography.bodyStyle().resourceText(expirationDate.formatDate(""))
                        )
                    } else {
                        displayTextSource(
                            MilestoneRewardsTypography.linkStyle().resourceText(expirationDate.formatDate(""))
                        )
                    }
                }
            } else {
                displayLocalizedText(MilestoneRewardsTypography.outlineStyle())
            }
        }
    }
}
