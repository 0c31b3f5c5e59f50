/*
 * Supplies shared Compose defaults for the rewards info card: even padding, two white button
 * styles and an elite-level progress slot chosen by a feature flag. Each button helper draws its
 * text, then any trailing content, inside the same button.
 */
package chi.mobile.feature.rewards.info.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import chi.mobile.design.ChoiceButtonDefaults
import chi.mobile.design.ChoiceOutlinedButton
import chi.mobile.design.ChoiceTextButton
import chi.mobile.design.MenuSize
import config.RewardsFeatureFlags
import ia.ChoiceTheme
import app.ui.theme.white
import org.koin.compose.koinInject
import app.ui.text2.Text
import ui.displaytext.DisplayText

object RewardsInfoCardDefaults {
    @Composable
    fun contentPadding(
        top: Dp = ChoiceTheme.spacing.half,
        start: Dp = ChoiceTheme.spacing.half,
        end: Dp = ChoiceTheme.spacing.half,
        bottom: Dp = ChoiceTheme.spacing.half
    ): PaddingValues {
        // Every side defaults to the theme's half spacing, so contentPadding() with no arguments
        // gives equal insets all round.
        return PaddingValues(start = start, top = top, end = end, bottom = bottom)
    }

    @Composable
    fun Button(
        text: DisplayText,
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
        content: @Composable () -> Unit = {}
    ) = ChoiceOutlinedButton(
        onClick = onClick,
        modifier = modifier,
        border = ChoiceButtonDefaults.outlinedBorder(color = white),
        colors = ChoiceButtonDefaults.outlinedButtonColors(contentColor = white)
    ) {
        Text(text)
        content()
    }


    @Composable
    fun TextButton(
        text: DisplayText,
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
        content: @Composable () -> Unit = {}
    ) = ChoiceTextButton(
        onClick = onClick,
        modifier = modifier,
        size = MenuSize.Compact,
        colors = ChoiceButtonDefaults.textButtonColors(contentColor = white)
    ) {
        Text(text)
        content()
    }

    @Composable
    fun EliteLevelProgress(model: RewardsInfoCard) = koinInject<RewardsFeatureFlags>().let {
        // Only true selects the enabled variant; any other value falls through to the disabled
        // one.
        when (it.milestonesEnabled) {
            true -> enabledEliteLevelProgress(model = model)
            else -> disabledEliteLevelProgress(model = model)
        }
    }
}
