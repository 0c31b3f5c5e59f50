/*
 * Supplies default alert box colors and inner padding, reading the colors from ChoiceTheme during
 * composition. Each tone function takes the background and content of the matching alert tone in
 * the theme and routes them through alertBoxColors. Because no border is passed, that border falls
 * back to the background. contentPadding starts from a 12dp inset on each side, and any edge can
 * be overridden by name.
 */
package chi.mobile.design

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ia.ChoiceTheme

object ChoiceAlertBoxDefaults {
    private val defaultPadding: Dp = 12.dp
    private val contentPaddingValues = PaddingValues(defaultPadding, defaultPadding, defaultPadding, defaultPadding)

    @Composable
    fun alertBoxColors(
        backgroundColor: Color,
        contentColor: Color,
        borderColor: Color = backgroundColor
    ): ChoiceAlertBoxColors {
        // ChoiceAlertBoxColors takes border before content, so the arguments are reordered here
        // rather than passed in parameter order.
        return ChoiceAlertBoxColors(backgroundColor, borderColor, contentColor)
    }

    @Composable
    fun contentPadding(
        top: Dp = contentPaddingValues.calculateTopPadding(),
        start: Dp = contentPaddingValues.calculateStartPadding(LocalLayoutDirection.current),
        end: Dp = contentPaddingValues.calculateStartPadding(LocalLayoutDirection.current),
        bottom: Dp = contentPaddingValues.calculateBottomPadding()
    ): PaddingValues {
        // Named arguments map each edge to the matching PaddingValues parameter, so the differing
        // parameter order of this function has no effect.
        return PaddingValues(start = start, top = top, end = end, bottom = bottom)
    }

    /**
     * Neutral tone. With no border given, its border equals the neutral background.
     */
    @Composable
    fun defaultColors(): ChoiceAlertBoxColors {
        return alertBoxColors(
            backgroundColor = ChoiceTheme.colorScheme.alert.neutral.background,
            contentColor = ChoiceTheme.colorScheme.alert.neutral.content
        )
    }

    /**
     * Error, success and warning follow the same pattern, each with its own tone's background and
     * content.
     */
    @Composable
    fun errorColors(): ChoiceAlertBoxColors {
        return alertBoxColors(
            backgroundColor = ChoiceTheme.colorScheme.alert.error.background,
            contentColor = ChoiceTheme.colorScheme.alert.error.content
        )
    }

    @Composable
    fun successColors(): ChoiceAlertBoxColors {
        return alertBoxColors(
            backgroundColor = ChoiceTheme.colorScheme.alert.success.background,
            contentColor = ChoiceTheme.colorScheme.alert.success.content
        )
    }

    @Composable
    fun warningColors(): ChoiceAlertBoxColors {
        return alertBoxColors(
            backgroundColor = ChoiceTheme.colorScheme.alert.warning.background,
            contentColor = ChoiceTheme.colorScheme.alert.warning.content
        )
    }
}
