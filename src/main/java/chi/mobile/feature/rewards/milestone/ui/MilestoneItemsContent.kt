/*
 * Builds the composable for one lazy-list row from its index by reading the milestone at that
 * position. The row's expanded flag comes from the shared expandedOptions list. Its selected
 * reward comes from saveable state. Both are passed into an expanding section whose body is
 * ChoiceSectionContent.
 */
package chi.mobile.feature.rewards.milestone.ui

import analytics.AnalyticsTracker
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshots.SnapshotStateList
import chi.mobile.design.ChoiceExpandingSectionDivider
import chi.mobile.feature.rewards.milestone.MilestoneRewardsScreenModel
import kotlinx.coroutines.CoroutineScope
import app.loyalty.milestones.ClaimStatus
import app.loyalty.milestones.MilestoneDetail

fun MilestoneItemsContent(
    items: List<MilestoneDetail>,
    expandedOptions: SnapshotStateList<String>,
    coroutineScope: CoroutineScope,
    analytics: AnalyticsTracker,
    model: MilestoneRewardsScreenModel,
): @Composable LazyItemScope.(Int) -> Unit =
    @Composable { index ->
        val milestone = items[index]
        // Only Available makes a milestone claimable and only Claimed shows the claimed view. Any
        // other status shows the options, but with every control disabled.
        val available = milestone.status == ClaimStatus.Available
        val claimed = milestone.status == ClaimStatus.Claimed
        // Expansion is tracked by milestone id in a list shared by all rows, and
        // SelectionToggleCallback changes it.
        val expanded = expandedOptions.contains(milestone.milestoneId)
        // Keyed by milestoneId, so the selection resets if a different milestone appears at this
        // index. It starts at the first reward's id, or null when there are no rewards.
        val selectedId = rememberSaveable(
            milestone.milestoneId,
            init = SelectedRewardStateFactory(milestone),
        )
        ChoiceExpandingSectionDivider(
            title = ExpandingSectionContent(milestone, expanded),
            expanded = expanded,
            onToggle = SelectionToggleCallback(expandedOptions, milestone),
            content = ChoiceSectionContent(
                claimed = claimed,
                detail = milestone,
                claimable = available,
                selectedId = selectedId,
                coroutineScope = coroutineScope,
                analytics = analytics,
                model = model,
            ),
        )
    }
