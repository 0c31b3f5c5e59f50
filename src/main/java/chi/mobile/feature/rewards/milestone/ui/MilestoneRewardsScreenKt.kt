/*
 * Renders the milestone rewards screen from the model's state flow as one lazy list. The first
 * item is a header with the title, qualifying nights and points, the progress tracker, the
 * claimable count and an info sheet button; after it comes one item per milestone. Milestones with
 * Available status start expanded, and tapping a milestone in the tracker expands it and scrolls
 * to it. In an expanded milestone the user picks one reward, and the claim button then logs
 * analytics and calls the model's claimReward in a coroutine. Model effects are drawn along the
 * bottom edge above the list.
 */
package chi.mobile.feature.rewards.milestone.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import chi.mobile.design.ChoiceBottomSheetMenu
import chi.mobile.design.ChoiceIcons
import chi.mobile.design.ChoiceListItem
import chi.mobile.design.ChoiceListItemDefaults
import chi.mobile.design.ChoiceSecondarySystemButton as SecondarySystemButton
import chi.mobile.feature.rewards.milestone.MilestoneRewardsScreenModel
import chi.mobile.feature.rewards.milestone.MilestoneRewardsTexts
import chi.mobile.feature.rewards.milestone.ui.view.ClaimableMilestonesContent
import chi.mobile.feature.rewards.milestone.ui.view.MilestoneProgressTracker
import chi.mobile.feature.rewards.milestone.ui.view.MilestoneQualifyingNightsAndPoints
import configs.RewardsConfiguration
import displaytext.stringText
import app.feature.feedback.ScreenEffectHandler
import kotlinx.coroutines.launch
import labels.rewardTitle
import app.loyalty.milestones.ClaimStatus
import app.loyalty.milestones.MilestoneReward
import app.loyalty.milestones.RewardType
import app.loyalty.milestones.findRewardById
import app.design.modifier.horizontalScreenPadding
import app.design.modifier.screenPadding
import choice.scaffold.ChoiceBasicScaffold
import app.ui.text2.Text as PlainText
import app.ui.text2.Text
import ia.ChoiceTheme
import analytics3.AnalyticsScope

/**
 * When startMilestoneId matches a milestone's id, the list scrolls to that milestone once details
 * are shown; a null or unknown id leaves the list at the top. While details are empty, nothing is
 * composed, including the page-load analytics event.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
public fun MilestoneRewardsScreen(
    model: MilestoneRewardsScreenModel,
    startMilestoneId: String? = null,
) {
    // A single scope launches the scroll animations and claim calls, so they are cancelled when
    // this composable leaves composition.
    val scope = rememberCoroutineScope()
    // Each new state emission recomposes the screen, and every read of state below sees the latest
    // value.
    val state by model.state.collectAsState()
    // Nothing is shown until milestones are available
    if (state.details.isEmpty()) return

    // The analytics instance supplied here is used by both the claim button and the page-load
    // event at the end.
    AnalyticsScope { analytics ->
        ChoiceBasicScaffold(stringText("Milestone rewards")) {
            // The start-id effect and the tracker callback share this list state, so both scroll
            // the same LazyColumn.
            val listState = rememberLazyListState()
            // Number of list items shown above the milestones
            val headerItemCount = 1
            // The set is recomputed only when the statuses or ids in details change. For example,
            // three milestones of which the first and third are Available give a set holding those
            // two ids.
            val availableIds by remember {
                derivedStateOf {
                    state.details
                        .filter { milestone -> milestone.status == ClaimStatus.Available }
                        .map { milestone -> milestone.milestoneId }
                        .toSet()
                }
            }
            // remember compares its key with equals, so a new set with the same ids keeps the
            // current list. A changed set rebuilds the list from the Available ids and drops any
            // milestones the user expanded through the tracker.
            val expandedIds = remember(availableIds) { mutableStateListOf(*availableIds.toTypedArray()) }

            // Keyed on startMilestoneId, so this runs again only when that id changes. It reads
            // details as they are at launch, which the early return guarantees are non-empty.
            LaunchedEffect(startMilestoneId) {
                val index = state.details.indexOfFirst { milestone -> milestone.milestoneId == startMilestoneId }
                if (index >= 0) {
                    // The header takes lazy item 0, so the milestone at details index 2 is lazy
                    // item 3.
                    listState.animateScrollToItem(index + headerItemCount)
                }
            }

            LazyColumn(
                state = listState,
                contentPadding = PaddingValues(bottom = ChoiceTheme.dimens.spacingMedium),
            ) {
                item {
                    Column {
                        Spacer(Modifier.height(28.dp))
                        Box(Modifier.horizontalScreenPadding()) {
                            Text(MilestoneRewardsTexts.headerTitle, style = ChoiceTheme.typography.headline)
                        }
                        Spacer(Modifier.height(40.dp))

                        Box(Modifier.horizontalScreenPadding()) {
                            // A missing currentMilestoneInfo shows 0 nights and 0 points instead
                            // of hiding the summary.
                            MilestoneQualifyingNightsAndPoints(
                                state.summary.currentMilestoneInfo?.nights ?: 0,
                                state.summary.currentMilestoneInfo?.points ?: 0,
                                RewardsConfiguration(),
                            )
                        }

                        Spacer(Modifier.height(40.dp))

                        if (state.details.isNotEmpty()) {
                            // The tracker callback expands the tapped milestone and then scrolls
                            // to it. The membership check stops the same id from being added
                            // twice.
                            MilestoneProgressTracker(state, { milestone ->
                                scope.launch {
                                    if (milestone.milestoneId !in expandedIds) {
                                        expandedIds.add(milestone.milestoneId)
                                    }
                                    // indexOf uses equality on the milestone object; a result of
                                    // -1 means it is no longer in details, so no scroll happens.
                                    val index = state.details.indexOf(milestone)
                                    if (index >= 0) {
                                        listState.animateScrollToItem(index + headerItemCount)
                                    }
                                }
                            })
                            Spacer(Modifier.height(24.dp))
                        }

                        val claimableRewards = state.summary.claimableMilestones
                        if (claimableRewards.isNotEmpty()) {
                            // Only the number of claimable milestones is passed, not their
                            // contents.
                            ClaimableMilestonesContent(claimableRewards.size, Modifier.horizontalScreenPadding())
                            Spacer(Modifier.height(20.dp))
                        }

                        Box(Modifier.horizontalScreenPadding()) {
                            // This flag lives inside the header item and is forgotten whenever
                            // that item leaves composition.
                            var showInfoSheet by remember { mutableStateOf(false) }
                            SecondarySystemButton(onClick = { showInfoSheet = true }) {
                                Text(MilestoneRewardsTexts.infoButtonLabel)
                            }
                            if (showInfoSheet) {
                                // skipPartiallyExpanded opens the sheet straight to full height.
                                ChoiceBottomSheetMenu(
                                    onDismissRequest = { showInfoSheet = false },
                                    sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
                                ) {
                                    Text(MilestoneRewardsTexts.infoSheetText)
                                }
                            }
                        }
                        Spacer(Modifier.height(24.dp))
                    }
                }

                // Keys must be unique per milestone id, which LazyColumn requires. Keying by id
                // also keeps each item's remembered selection tied to its milestone when the list
                // reorders.
                items(state.details, key = { milestone -> milestone.milestoneId }) { milestone ->
                    var selectedRewardId by remember { mutableStateOf<Long?>(null) }
                    // The selection is remembered outside this check, so a milestone that is
                    // collapsed and then expanded again keeps its chosen reward.
                    if (milestone.milestoneId in expandedIds) {
                        Column(Modifier.horizontalScreenPadding()) {
                            // Reward options of milestones that are not Available are still listed
                            // but shown disabled.
                            val enabled = milestone.status == ClaimStatus.Available
                            milestone.rewards.forEach { reward ->
                                val selected = selectedRewardId == reward.rewardId
                                val onSelect = { selectedRewardId = reward.rewardId }
                                // The reward type picks the option composable; all three take the
                                // same enabled, selected and click arguments.
                                when (reward.type) {
                                    RewardType.Points -> PointsRewardOption(reward, enabled, selected, onSelect)
                                    RewardType.Coupon -> CouponRewardOption(reward, enabled, selected, onSelect)
                                    RewardType.GiftCard -> GiftCardRewardOption(reward, enabled, selected, onSelect)
                                }
                            }
                            // The claim button appears only after a reward is chosen, and
                            // findRewardById resolves the stored id back to a reward of this
                            // milestone.
                            selectedRewardId?.let { rewardId ->
                                SecondarySystemButton(
                                    onClick = {
                                        analytics.rewardClaimed(milestone.milestoneId)
                                        scope.launch { model.claimReward(milestone, milestone.rewards.findRewardById(rewardId)) }
                                    },
                                ) {
                                    Text(MilestoneRewardsTexts.claimButtonLabel)
                                }
                            }
                        }
                    }
                }
            }

            // The full-screen box places effect output at the bottom centre, inside the screen
            // padding, drawn above the list.
            Box(
                modifier = Modifier.fillMaxSize().screenPadding(),
                contentAlignment = Alignment.BottomCenter,
            ) {
                ScreenEffectHandler(model.effects)
            }
        }

        // The Unit key makes this fire once per entry into composition. It runs only after details
        // first become non-empty.
        LaunchedEffect(Unit) {
            analytics.accountPageLoaded()
        }
    }
}

/**
 * The points option shows the reward title alone with no trailing icon. It shares selection,
 * enabled state and vertical padding with the other two options.
 */
@Composable
internal fun PointsRewardOption(
    reward: MilestoneReward,
    enabled: Boolean,
    selected: Boolean,
    onClick: () -> Unit,
) {
    ChoiceListItem(
        selected = selected,
        onClick = onClick,
        headlineContent = { PlainText(rewardTitle(reward)) },
        enabled = enabled,
        contentPadding = ChoiceListItemDefaults.contentPadding(
            top = ChoiceTheme.dimens.spacingMedium,
            bottom = ChoiceTheme.dimens.spacingMedium,
        ),
    )
}

/**
 * Same as the points option, plus a trailing coupon icon. Its null contentDescription marks the
 * icon as decorative for accessibility services.
 */
@Composable
internal fun CouponRewardOption(
    reward: MilestoneReward,
    enabled: Boolean,
    selected: Boolean,
    onClick: () -> Unit,
) {
    ChoiceListItem(
        selected = selected,
        onClick = onClick,
        headlineContent = { PlainText(rewardTitle(reward)) },
        trailingContent = { Icon(ChoiceIcons.Coupon, contentDescription = null) },
        enabled = enabled,
        contentPadding = ChoiceListItemDefaults.contentPadding(
            top = ChoiceTheme.dimens.spacingMedium,
            bottom = ChoiceTheme.dimens.spacingMedium,
        ),
    )
}

/**
 * Same as the coupon option, but with a gift card icon; that icon is also decorative for
 * accessibility services.
 */
@Composable
internal fun GiftCardRewardOption(
    reward: MilestoneReward,
    enabled: Boolean,
    selected: Boolean,
    onClick: () -> Unit,
) {
    ChoiceListItem(
        selected = selected,
        onClick = onClick,
        headlineContent = { PlainText(rewardTitle(reward)) },
        trailingContent = { Icon(ChoiceIcons.GiftCard, contentDescription = null) },
        enabled = enabled,
        contentPadding = ChoiceListItemDefaults.contentPadding(
            top = ChoiceTheme.dimens.spacingMedium,
            bottom = ChoiceTheme.dimens.spacingMedium,
        ),
    )
}
