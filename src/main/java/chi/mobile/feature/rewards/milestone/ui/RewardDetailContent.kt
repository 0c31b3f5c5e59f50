/*
 * Shows the detail line for one reward. Non-coupon rewards show nothing, unselected coupons show a
 * fixed string, and selected coupons show their own expiration date, styled by whether that date
 * has passed.
 */
package chi.mobile.feature.rewards.milestone.ui

import androidx.compose.runtime.Composable
import chi.mobile.feature.rewards.milestone.MilestoneRewardsTypography
import app.dateformat.formatDate
import app.datetime2.today
import displaytext.resourceText
import kotlinx.datetime.LocalDate
import app.loyalty.milestones.MilestoneReward
import app.loyalty.milestones.RewardStatus
import app.loyalty.milestones.RewardType
import app.ui.text2.displayStringResource
import app.ui.text2.displayTextSource

internal fun RewardDetailContent(reward: MilestoneReward): @Composable () -> Unit =
    @Composable {
        // A reward of any type other than Coupon composes no content at all.
        if (reward.type == RewardType.Coupon) {
            if (reward.status == RewardStatus.Selected) {
                // A selected coupon without an expiration date also shows nothing. This date is
                // the reward's own, not the milestone's, and it is split on today the same way: on
                // or before today uses bodyStyle.
                reward.expirationDate?.let { expirationDate ->
                    if (expirationDate <= LocalDate.today()) {
                        displayTextSource(
                            MilestoneRewardsTypography.bodyStyle.resourceText(expirationDate.formatDate(""))
                        )
                    } else {
                        displayTextSource(
                            MilestoneRewardsTypography.linkStyle.resourceText(expirationDate.formatDate(""))
                        )
                    }
                }
            } else {
                displayStringResource(MilestoneRewardsTypography.outlineStyle)
            }
        }
    }
