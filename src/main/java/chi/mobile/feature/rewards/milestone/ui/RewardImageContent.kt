package chi.mobile.feature.rewards.milestone.ui

import androidx.compose.runtime.Composable
import labels.rewardTitle
import app.loyalty.milestones.MilestoneReward
import app.ui.text2.displayTextSource

internal class RewardImageContent(private val reward: MilestoneReward) {
    @Composable internal fun renderRewardImage() = displayTextSource(rewardTitle(reward))
}
