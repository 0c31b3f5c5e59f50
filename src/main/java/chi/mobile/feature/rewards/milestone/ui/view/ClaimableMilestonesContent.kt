package chi.mobile.feature.rewards.milestone.ui.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import chi.mobile.design.ThemeTokens
import chi.mobile.feature.rewards.milestone.MilestoneRewardsTexts
import dev.icerock.moko.resources.compose.pluralStringResource
import resources.painterResource
import app.ui.text2.Text
import ia.ChoiceTheme

/**
 * How many milestones have a reward waiting to be claimed, e.g. "You have 2 rewards to claim".
 */
@Composable
fun ClaimableMilestonesContent(
    count: Int,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(ChoiceTheme.spacing.small),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(painter = painterResource(ThemeTokens.infoIcon), contentDescription = null)
        Text(
            pluralStringResource(MilestoneRewardsTexts.claimableMilestones, count, count),
            fontWeight = FontWeight.Bold,
        )
    }
}
