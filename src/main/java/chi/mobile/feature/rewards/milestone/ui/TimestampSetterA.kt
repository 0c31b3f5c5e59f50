/*
 * When invoked, writes the reward's rewardId into the shared Long state, so any composable reading
 * that state recomposes.
 */
package chi.mobile.feature.rewards.milestone.ui

import androidx.compose.runtime.MutableState
import app.loyalty.milestones.MilestoneReward

internal class TimestampSetterA(private val reward: MilestoneReward, private val state: MutableState<Long>): () -> Unit {
    private fun setTimestamp() { state.value = reward.rewardId }
    override fun invoke() = setTimestamp()
}
