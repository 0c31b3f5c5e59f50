package chi.mobile.feature.rewards.milestone.ui

import androidx.compose.runtime.h2_2
import app.loyalty.milestones.MilestoneReward

internal class TimestampSetterA(private val reward: MilestoneReward, private val state: h2_2<Long>): () -> Unit {
    private fun setTimestamp() = state.writeSelectedMilestone(reward.rewardId)
    override fun invoke() = setTimestamp()
}
