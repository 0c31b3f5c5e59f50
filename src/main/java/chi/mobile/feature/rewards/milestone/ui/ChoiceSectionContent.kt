/*
 * Builds the body of one expandable milestone section as a lambda over ColumnScope. A claimed
 * milestone shows its first reward, with extra details if that reward is Selected. Otherwise every
 * reward is listed as a selectable option, followed by a claim button. The caller owns the
 * selectedId state: option rows write to it and the button reads it. Claiming launches a coroutine
 * on the given scope that sends an analytics event and then calls model.claimReward.
 */
package chi.mobile.feature.rewards.milestone.ui

import analytics.AnalyticsTracker
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.material3.Icon
import chi.mobile.design.ChoiceIcons
import chi.mobile.design.ChoiceListItem
import chi.mobile.design.ChoiceListItemDefaults
import chi.mobile.design.ChoicePrimarySystemButton as PrimarySystemButton
import chi.mobile.feature.rewards.milestone.MilestoneRewardsScreenModel
import chi.mobile.feature.rewards.milestone.MilestoneRewardsStrings
import chi.mobile.feature.rewards.milestone.MilestoneRewardsTexts
import androidx.compose.ui.text.font.FontWeight
import resources.painterResource
import app.ui.text2.Text
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.loyalty.milestones.MilestoneDetail
import app.loyalty.milestones.RewardStatus
import app.loyalty.milestones.RewardType
import modifiers.edgePadding
import rewarddetails.SelectedRewardDetails
import rewardtracking.textSpec
import theme.DesignTheme

/**
 * Nothing is remembered inside the returned lambda, so the chosen reward persists only through the
 * caller's selectedId.
 */
internal fun ChoiceSectionContent(
    claimed: Boolean,
    detail: MilestoneDetail,
    claimable: Boolean,
    selectedId: MutableState<Long?>,
    coroutineScope: CoroutineScope,
    analytics: AnalyticsTracker,
    model: MilestoneRewardsScreenModel,
): @Composable ColumnScope.() -> Unit =
    @Composable {
        Box {
            // A claimed milestone shows its reward; otherwise the reward options are offered.
            if (claimed) {
                // A claimed milestone must have at least one reward, because first() throws on an
                // empty list; any later rewards are not shown.
                val reward = detail.rewards.first()
                Column {
                    ChoiceListItem(
                        headlineContent = RewardImageContent(reward),
                        supportingContent = RewardDetailContent(reward),
                        leadingContent = { MilestoneRewardLeadingIcon() },
                        contentPadding = ChoiceListItemDefaults.contentPadding(
                            top = DesignTheme.spacing.screenPadding,
                            bottom = DesignTheme.spacing.screenPadding,
                        ),
                    )
                    // Only a reward whose status is Selected gets the extra details block; other
                    // statuses show just the list item.
                    if (reward.status == RewardStatus.Selected) {
                        Spacer(modifier = Modifier.height(20.dp))
                        SelectedRewardDetails(
                            reward = reward,
                            modifier = Modifier.padding(
                                start = DesignTheme.spacing.screenPadding,
                                end = DesignTheme.spacing.screenPadding,
                            ),
                        )
                    }
                    Spacer(modifier = Modifier.height(24.dp))
                }
            } else {
                Column {
                    Text(
                        text = MilestoneRewardsStrings.rewardOptionsTitle,
                        modifier = Modifier.edgePadding(DesignTheme.spacing.screenPadding),
                        fontWeight = FontWeight.Bold,
                        style = DesignTheme.typography.sectionTitle,
                    )
                    // Each row is selected only when its rewardId equals selectedId, and every
                    // click writes that row's id, so at most one row is selected. For example,
                    // with rewards 5 and 7 and selectedId 7, only the row for 7 is marked. Rows
                    // are disabled whenever the milestone is not claimable.
                    detail.rewards.forEach { reward ->
                        val selected = selectedId.value == reward.rewardId
                        when (reward.type) {
                            RewardType.Points -> PointsRewardOption(
                                reward = reward,
                                selected = selected,
                                enabled = claimable,
                                onClick = { selectedId.value = reward.rewardId },
                            )
                            RewardType.Coupon -> CouponRewardOption(
                                reward = reward,
                                selected = selected,
                                enabled = claimable,
                                onClick = { selectedId.value = reward.rewardId },
                            )
                            RewardType.GiftCard -> GiftCardRewardOption(
                                reward = reward,
                                selected = selected,
                                enabled = claimable,
                                onClick = { selectedId.value = reward.rewardId },
                            )
                        }
                    }
                    // This box sits below the last option and gives the button 20dp above and 40dp
                    // below.
                    Box(
                        modifier = Modifier
                            .edgePadding(DesignTheme.spacing.screenPadding)
                            .padding(top = 20.dp, bottom = 40.dp),
                    ) {
                        // The button is enabled only when the milestone is claimable and some id
                        // is selected.
                        PrimarySystemButton(
                            onClick = {
                                val selected = selectedId.value
                                if (selected != null) {
                                    // The stored id is looked up in the current reward list again.
                                    // If no reward matches it, the click does nothing.
                                    val selectedReward = detail.rewards.firstOrNull { reward ->
                                        reward.rewardId == selected
                                    }
                                    if (selectedReward != null) {
                                        // Both calls run in one coroutine, so claimReward starts
                                        // only after trackEvent has returned.
                                        coroutineScope.launch {
                                            analytics.trackEvent(selectedReward.textSpec())
                                            model.claimReward(detail, selectedReward)
                                        }
                                    }
                                }
                            },
                            enabled = claimable && selectedId.value != null,
                            content = { SelectRewardButtonLabel() },
                        )
                    }
                }
            }
        }
    }

/**
 * The icon is decorative, which is why it has a null content description.
 */
@Composable
private fun MilestoneRewardLeadingIcon() {
    Icon(painter = painterResource(ChoiceIcons.reward), contentDescription = null)
}

/**
 * This is the label of the claim button.
 */
@Composable
private fun SelectRewardButtonLabel() {
    Text(MilestoneRewardsTexts.claimButtonLabel)
}
