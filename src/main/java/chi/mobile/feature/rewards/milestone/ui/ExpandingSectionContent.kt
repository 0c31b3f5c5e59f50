/*
 * Builds the header row of a milestone's expandable section as a composable lambda for a BoxScope.
 * The title comes from the milestone, the trailing indicator follows the expanded flag, and the
 * subtitle depends on the claim status. A not-qualified milestone shows a fixed string, an
 * available one shows its expiration date, and a claimed one shows a caption that may be followed
 * by a date line.
 */
package chi.mobile.feature.rewards.milestone.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import chi.mobile.design.ChoiceRadioDefaults
import chi.mobile.design.ChoiceSectionDivider
import chi.mobile.design.ChoiceSectionDividers
import chi.mobile.design.ExpandingSectionIndicator
import chi.mobile.feature.rewards.milestone.MilestoneRewardsTypography
import app.dateformat.formatDate
import app.datetime2.today
import ui.displaytext.DisplayText
import displaytext.resourceText
import displaytext.stringText
import kotlinx.datetime.LocalDate
import labels.milestoneTitle
import app.loyalty.milestones.ClaimStatus
import app.loyalty.milestones.MilestoneDetail
import app.loyalty.milestones.RewardStatus
import app.loyalty.milestones.RewardType
import app.ui.text2.displayStringResource
import app.ui.text2.displayTextSource

/**
 * Returns a lambda instead of composing right away, so the caller chooses where it is drawn. Both
 * milestone and expanded are captured when this function is called, so a new lambda must be built
 * for the indicator to change.
 */
internal fun ExpandingSectionContent(milestone: MilestoneDetail, expanded: Boolean): @Composable BoxScope.() -> Unit =
    @Composable {
        ChoiceSectionDividers(true, false) {
            ChoiceSectionDivider(
                header = { displayTextSource(milestoneTitle(milestone), Modifier.fillMaxWidth()) },
                modifier = Modifier.defaultMinSize(minHeight = ChoiceRadioDefaults.minWidth),
                subtitle = {
                    when (milestone.status) {
                        ClaimStatus.NotQualified -> displayStringResource(MilestoneRewardsTypography.monoStyle)
                        // An available milestone with no expiration date still gets the headline
                        // text, filled with DisplayText.none in place of a date.
                        ClaimStatus.Available -> displayTextSource(
                            MilestoneRewardsTypography.headlineStyle.resourceText(
                                milestone.expirationDate?.formatDate("") ?: DisplayText.none
                            )
                        )
                        // The list always starts with the caption and gains at most one date
                        // entry, and DisplayText.joinList merges the entries into one text.
                        ClaimStatus.Claimed -> {
                            displayTextSource(
                                DisplayText.joinList(
                                    buildList {
                                        add(MilestoneRewardsTypography.captionStyle.resourceText())
                                        // The date line is shown only when a coupon reward was selected
                                        milestone.rewards.firstOrNull { reward -> reward.type == RewardType.Coupon && reward.status == RewardStatus.Selected }?.let {
                                            // The date comes from the milestone, not the reward,
                                            // so a selected coupon on a milestone without an
                                            // expiration date adds nothing.
                                            milestone.expirationDate?.let { expirationDate ->
                                                if (expirationDate <= LocalDate.today()) {
                                                    add(MilestoneRewardsTypography.bodyStyle.resourceText(expirationDate.formatDate("")))
                                                } else {
                                                    add(
                                                        MilestoneRewardsTypography.linkStyle.resourceText(
                                                            expirationDate.formatDate("")
                                                        )
                                                    )
                                                }
                                            }
                                        }
                                    },
                                    "".stringText()
                                )
                            )
                        }
                    }
                },
                trailing = { ExpandingSectionIndicator(expanded) }
            )
        }
    }
