package chi.mobile.feature.rewards.milestone.ui.view

import actions.Action
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import chi.mobile.design.ThemeTokens
import chi.mobile.feature.rewards.milestone.MilestoneRewardsTokens
import ui.displaytext.DisplayText
import displaytext.resourceText
import milestone.reward.MilestoneReward
import app.loyalty.milestones.ClaimStatus
import app.loyalty.milestones.MilestoneDetail
import app.loyalty.milestones.MilestoneRewards
import rewards.progress.ui.ProgressTracker

/**
 * Shows the milestone rewards of [model] in a progress tracker, preceded by a fixed entry that is always shown as achieved.
 *
 * @param model The milestone rewards to show.
 * @param onClaimRequest Called with the milestone detail whose claim action was clicked; only rows with status `Available` get that action.
 * @param modifier Layout modifier for the progress tracker.
 */
@Composable
fun MilestoneProgressTracker(
    model: MilestoneRewards,
    onClaimRequest: (MilestoneDetail) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The fixed entry comes first, so each detail row sits one position after its index in
    // model.details.
    val milestones: List<MilestoneReward> =
        buildList {
            // Fixed first entry, always achieved
            add(
                MilestoneReward(
                    100,
                    true,
                    null,
                    ThemeTokens.rewardStartIcon,
                    ThemeTokens.rewardStartIcon,
                    resourceText(MilestoneRewardsTokens.INITIAL_REWARD_TITLE),
                    resourceText(MilestoneRewardsTokens.INITIAL_REWARD_PROGRESS, 0, 0),
                    Action.NoneAction,
                    DisplayText.none(),
                    0,
                    0,
                    true,
                ),
            )
            // Every status except NotQualified counts as reached. Only Available rows get a click
            // action and a claim label.
            addAll(
                model.details.map { detail ->
                    MilestoneReward(
                        model.computeMilestoneProgress(detail),
                        detail.status != ClaimStatus.NotQualified,
                        ThemeTokens.milestoneIcon,
                        ThemeTokens.milestoneProgressIcon,
                        ThemeTokens.milestoneBadgeIcon,
                        resourceText(MilestoneRewardsTokens.MILESTONE_TITLE),
                        resourceText(MilestoneRewardsTokens.MILESTONE_PROGRESS, detail.qualifyingNights, detail.qualifyingPoints),
                        nightsToAchieve = detail.qualifyingNights,
                        pointsToAchieve = detail.qualifyingPoints,
                        isClaimed = detail.status == ClaimStatus.Claimed,
                        action = if (detail.status == ClaimStatus.Available) {
                            // Keying remember on the callback and the detail keeps the same click
                            // lambda across recompositions until either one changes.
                            Action.runBlock(remember(onClaimRequest, detail) { { onClaimRequest(detail) } })
                        } else {
                            Action.NoneAction
                        },
                        actionLabel = if (detail.status == ClaimStatus.Available) {
                            resourceText(MilestoneRewardsTokens.CLAIM_ACTION)
                        } else {
                            DisplayText.none()
                        },
                    )
                },
            )
        }

    ProgressTracker(steps = milestones, modifier = modifier)
}

/**
 * Computes the milestone progress value used by the rewards progress rail.
 *
 * The next milestone gets the progress of `nextMilestone` (or `100` when it has none), milestones up to and including the current one get `100`,
 * and all later ones get `0`.
 *
 * @param milestone The milestone detail row currently being mapped into the progress-tracker model.
 * @return The milestone-specific progress contribution for the supplied row.
 */
fun MilestoneRewards.computeMilestoneProgress(
    milestone: MilestoneDetail,
): Int {
    val currentIndex =
        details.indexOfFirst { detail ->
            detail.milestoneId == milestone.milestoneId
        }
    // With no current milestone, this index is -1, so no row gets 100 from the second branch.
    val currentMilestoneIndex =
        summary.currentMilestoneInfo
            ?.let { currentMilestone ->
                details.indexOfFirst { detail ->
                    detail.milestoneId == currentMilestone.milestoneId
                }
            } ?: -1
    val nextMilestoneIndex =
        summary.nextMilestoneInfo
            ?.let { nextMilestone ->
                details.indexOfFirst { detail ->
                    detail.milestoneId == nextMilestone.milestoneId
                }
            } ?: -1

    // Example: ids a, b, c with current a and next b at progress 40 give a 100, b 40 and c 0.
    return when {
        // This is checked first, so when current and next are the same milestone, the
        // next-milestone progress wins over 100. A row missing from details gets index -1, which
        // also matches an absent next milestone and so yields 100.
        currentIndex == nextMilestoneIndex -> summary.nextMilestoneInfo?.progressPercentage?.toInt() ?: 100
        currentIndex <= currentMilestoneIndex -> 100
        else -> 0
    }
}
