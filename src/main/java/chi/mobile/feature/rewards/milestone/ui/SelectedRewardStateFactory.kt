package chi.mobile.feature.rewards.milestone.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.loyalty.milestones.MilestoneDetail

// Starts with the milestone's first reward selected, if it has any.
internal class SelectedRewardStateFactory(
    private val detail: MilestoneDetail,
) : () -> MutableState<Long?> {
    /**
     * Null when there are no rewards, which keeps the claim button disabled.
     */
    override fun invoke(): MutableState<Long?> =
        mutableStateOf(detail.rewards.firstOrNull()?.rewardId)
}
