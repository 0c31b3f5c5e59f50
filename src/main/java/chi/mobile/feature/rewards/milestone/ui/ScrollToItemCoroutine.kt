/*
 * Animates the list to the first milestone whose id equals name, at its index plus offset. For
 * example, index 2 with offset 1 scrolls to item 3.
 */
package chi.mobile.feature.rewards.milestone.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State
import app.loyalty.milestones.MilestoneRewards

suspend fun scrollToItemCoroutine(name: String?, listState: LazyListState, offset: Int, milestoneState: State<MilestoneRewards>) {
    name?.let { convertName ->
        val index = milestoneState.value.details.indexOfFirst { milestone -> milestone.milestoneId == convertName }
        // An id that is not found causes no scroll, the same as a null name.
        if (index >= 0) {
            listState.animateScrollToItem(index + offset)
        }
    }
}
