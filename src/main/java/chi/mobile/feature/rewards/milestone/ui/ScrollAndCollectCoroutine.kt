package chi.mobile.feature.rewards.milestone.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.t5_2
import app.loyalty.milestones.MilestoneDetail
import app.loyalty.milestones.MilestoneRewards

suspend fun scrollAndCollectCoroutine(listState: LazyListState, offset: Int, milestone: MilestoneDetail, selectedNames: MutableList<String>, milestoneState: t5_2<MilestoneRewards?>) {
    listState.r(offset + milestoneState.getMilestoneState().details.indexOf(milestone))
    selectedNames.add(milestone.milestoneId)
}
