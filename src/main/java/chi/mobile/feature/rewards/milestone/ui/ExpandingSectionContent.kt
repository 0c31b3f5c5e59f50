package chi.mobile.feature.rewards.milestone.ui

import androidx.compose.foundation.layout.h
import androidx.compose.foundation.layout.k
import androidx.compose.foundation.layout.u_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import chi.mobile.design.ChoiceRadioDefaults
import chi.mobile.design.ChoiceSectionDividerHeader
import chi.mobile.design.ChoiceSectionDividers
import chi.mobile.design.ExpandingSectionIndicator
import chi.mobile.feature.rewards.milestone.MilestoneRewardsTypography
import dateformat.formatDate
import app.datetime2.today
import ui.displaytext.DisplayText
import displaytext.resourceText
import displaytext.stringText
import gl0.m_2
import labels.milestoneTitle
import app.loyalty.milestones.ClaimStatus
import app.loyalty.milestones.MilestoneDetail
import app.loyalty.milestones.RewardStatus
import app.loyalty.milestones.RewardType
import uitext.displayLocalizedText
import app.ui.text2.displayTextSource

internal class ExpandingSectionContent(private val milestone: MilestoneDetail, private val expanded: Boolean) {
    @Composable
    internal fun u_2.renderSection() {
        ChoiceSectionDividers(true, false) {
            ChoiceSectionDividerHeader(
                header = { displayTextSource(milestoneTitle(milestone), Modifier.h()) },
                modifier = Modifier.k(ChoiceRadioDefaults.minWidth),
                headline = {
                    when (milestone.status) {
                        ClaimStatus.NotQualified -> displayLocalizedText(MilestoneRewardsTypography.monoStyle())
                        ClaimStatus.Available -> displayTextSource(
                            MilestoneRewardsTypography.headlineStyle().resourceText(
                                milestone.expirationDate?.formatDate("") ?: DisplayText.none
                            )
                        )
                        ClaimStatus.Claimed -> {
                            displayTextSource(
                                DisplayText.joinTo(
                                    buildList {
                                        add(MilestoneRewardsTypography.captionStyle().resourceText())
                                        // The date line is shown only when a coupon reward was selected
                                        milestone.rewards.firstOrNull { reward -> reward.type == RewardType.Coupon && reward.status == RewardStatus.Selected }?.let {
                                            milestone.expirationDate?.let { expirationDate ->
                                                if (expirationDate <= m_2.today()) {
                                                    add(MilestoneRewardsTypography.bodyStyle().resourceText(expirationDate.formatDate("")))
                                                } else {
                                                    add(
                                                        MilestoneRewardsTypography.linkStyle().resourceText(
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
}
