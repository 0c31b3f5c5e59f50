/*
 * Provides ready-made composable lambdas for the milestone rewards summary: a title text, and row
 * content that pairs a button label with a themed icon. As object members, each lambda is built
 * once and shared by every caller.
 */
package chi.mobile.feature.rewards.milestone.ui.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import chi.mobile.design.ThemeTokens
import chi.mobile.feature.rewards.milestone.MilestoneRewardsTokens
import dev.icerock.moko.resources.compose.painterResource
import app.ui.text2.displayStringResource

internal object MilestoneRewardsSummarySingletons {
    val SummaryPreview: @Composable () -> Unit =
        @Composable {
            displayStringResource(MilestoneRewardsTokens.SUMMARY_TITLE)
        }
    val PrimarySystemButtonPreview: @Composable RowScope.() -> Unit =
        @Composable {
            displayStringResource(MilestoneRewardsTokens.PRIMARY_BUTTON_LABEL)
            // A null contentDescription gives the icon no accessibility label of its own, so only
            // the preceding text describes the row; the same holds for each icon below.
            Icon(painter = painterResource(ThemeTokens.primaryButtonIcon), contentDescription = null)
        }
    val TertiaryButtonSummaryPreview: @Composable RowScope.() -> Unit =
        @Composable {
            displayStringResource(MilestoneRewardsTokens.TERTIARY_BUTTON_LABEL)
            Icon(painter = painterResource(ThemeTokens.tertiaryButtonIcon), contentDescription = null)
        }

    /**
     * Renders exactly what PrimarySystemButtonPreview renders, and so does
     * PrimarySystemButtonPreviewWithIcon below, despite the different names.
     */
    val PrimarySystemButtonPreviewAlt: @Composable RowScope.() -> Unit =
        @Composable {
            displayStringResource(MilestoneRewardsTokens.PRIMARY_BUTTON_LABEL)
            Icon(painter = painterResource(ThemeTokens.primaryButtonIcon), contentDescription = null)
        }
    val PrimarySystemButtonPreviewWithIcon: @Composable RowScope.() -> Unit =
        @Composable {
            displayStringResource(MilestoneRewardsTokens.PRIMARY_BUTTON_LABEL)
            Icon(painter = painterResource(ThemeTokens.primaryButtonIcon), contentDescription = null)
        }
}
