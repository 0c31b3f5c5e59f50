/*
 * Gives theme values through @Composable getters that read composition locals, so each read
 * returns what the nearest provider above the caller set, such as the ChoiceTheme composable.
 */
package ia

import androidx.compose.runtime.Composable
import app.ui.theme.ChoiceColorScheme
import app.ui.theme.localThemeColors
import app.theme.shape.ChoiceShapes
import app.theme.shape.LocalShapes
import choice.theme.spacing.ChoiceSpacing
import choice.theme.spacing.localSpacing
import app.typography.choice.ChoiceTypography
import app.typography.choice.choiceTypographyState

object ChoiceTheme {
    val colorScheme: ChoiceColorScheme
        @Composable get() = localThemeColors.current
    val colors: ChoiceColors
        /**
         * Builds a new ChoiceColors wrapper around the color local on every read.
         */
        @Composable get() = ChoiceColors(localThemeColors.current)
    val shapes: ChoiceShapes
        @Composable get() = LocalShapes.current
    val spacing: ChoiceSpacing
        @Composable get() = localSpacing.current
    val typography: ChoiceTypography
        @Composable get() = choiceTypographyState.current
    val dimens: ChoiceDimens
        /**
         * Both dimens and dimensions build an equal ChoiceDimens from the same spacing local on
         * every read.
         */
        @Composable get() = ChoiceDimens(localSpacing.current)
    val dimensions: ChoiceDimens
        @Composable get() = ChoiceDimens(localSpacing.current)
}
