/*
 * Holds the parts of the rewards progress section as composable lambdas on one object. The header
 * nests the progress title inside a large divider. Tier descriptions are listed in enum order. The
 * track and the bar are two 8.dp rounded strips that are drawn alike, apart from colour and
 * shadow.
 */
package chi.mobile.feature.rewards.base.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import chi.mobile.design.ChoiceLargeSectionDivider
import app.keys.PropertyKeys
import hotel.domain.LoyaltyTier
import app.design.modifier.Shadow
import app.design.modifier.applyShadows
import androidx.compose.ui.unit.dp
import app.ui.text2.displayStringResource
import ia.ChoiceTheme

internal object RewardsProgressSectionSingletons {
    val progressHeaderLambda: @Composable () -> Unit = {
        displayStringResource(
            PropertyKeys.rewardsProgressTitle
        )
    }

    val choiceSectionLambda: @Composable ColumnScope.() -> Unit = {
        ChoiceLargeSectionDivider(
            header = progressHeaderLambda
        )
    }

    /**
     * Renders one Description per LoyaltyTier entry, in declaration order. Adding a tier to the
     * enum adds a row here with no other change.
     */
    val rewardItemsLambda: @Composable () -> Unit = {
        LoyaltyTier.entries.forEach { item -> Description(item) }
    }

    /**
     * RoundedCornerShape(100) takes a percentage, so the 8.dp strip gets fully rounded ends. It
     * spans whatever width its parent allows.
     */
    val progressTrackLambda: @Composable () -> Unit = {
        Box(
            modifier =
                Modifier
                    .background(
                        color = ChoiceTheme.colors.fill.track,
                        shape = RoundedCornerShape(100),
                    )
                    .fillMaxWidth()
                    .height(8.dp),
        )
    }

    /**
     * This uses the same size and shape as the track, so it lines up exactly when stacked over it.
     * The shadow takes the same rounded shape so it follows the bar's outline. fillMaxWidth makes
     * the bar as wide as its parent.
     */
    val progressBarLambda: @Composable () -> Unit = {
        Box(
            modifier =
                Modifier
                    .applyShadows(arrayOf(Shadow.defaultShadow()), shape = RoundedCornerShape(100))
                    .background(
                        color = ChoiceTheme.colors.fill.indicator,
                        shape = RoundedCornerShape(100),
                    )
                    .fillMaxWidth()
                    .height(8.dp),
        )
    }
}
