package rewarddetails

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.loyalty.milestones.MilestoneReward
import app.ui.text2.Text
import ia.ChoiceTheme

/**
 * What a selected reward gave the member: the coupon's code, when the reward issued one.
 */
@Composable
fun SelectedRewardDetails(
    reward: MilestoneReward,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(ChoiceTheme.spacing.small),
    ) {
        reward.couponCode?.let { code ->
            Text(code, style = ChoiceTheme.typography.heading)
        }
    }
}
