package designsystem

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.ui.theme.ColorTokens
import ia.ChoiceTheme

/**
 * The surface colours of the Material 2 buttons, read from the enclosing Choice theme: the
 * diminished (quiet) surface with its border and content, and the orange accent.
 */
object ThemeSurfaces {
    @Composable
    fun diminishedBackground(): Color = ChoiceTheme.colorScheme.diminished.containerColor

    @Composable
    fun diminishedBorder(): Color = ChoiceTheme.colorScheme.diminished.outlineColor

    @Composable
    fun diminishedContent(): Color = ChoiceTheme.colorScheme.diminished.onContainerColor

    @Composable
    fun diminishedDisabledContent(): Color = ChoiceTheme.colorScheme.disabled.onColor

    fun orange(): Color = ColorTokens.orange500
}
