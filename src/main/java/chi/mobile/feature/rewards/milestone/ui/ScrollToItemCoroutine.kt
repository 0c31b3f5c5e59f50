package chi.mobile.feature.rewards.milestone.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.t5_2
import app.loyalty.milestones.MilestoneRewards

suspend fun scrollToItemCoroutine(name: String?, listState: LazyListState, offset: Int, milestoneState: t5_2<MilestoneRewards?>) {
    name?.let { convertName ->
        val index = milestoneState.getMilestoneState().details.indexOfFirst { milestone -> milestone.milestoneId == convertName }
        if (index >= 0) {
            listState.r(index + offset)
        }
    }
}
