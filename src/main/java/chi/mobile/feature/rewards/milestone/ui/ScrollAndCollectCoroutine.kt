/*
 * Animates the list to the given milestone, then records that milestone's id as selected.
 */
package chi.mobile.feature.rewards.milestone.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State
import app.loyalty.milestones.MilestoneDetail
import app.loyalty.milestones.MilestoneRewards

suspend fun scrollAndCollectCoroutine(listState: LazyListState, offset: Int, milestone: MilestoneDetail, selectedNames: MutableList<String>, milestoneState: State<MilestoneRewards>) {
    listState.animateScrollToItem(offset + milestoneState.value.details.indexOf(milestone))
    // This runs only after the scroll animation finishes, because animateScrollToItem suspends. If
    // the coroutine is cancelled during the scroll, the id is not added.
    selectedNames.add(milestone.milestoneId)
}
