/*
 * Installs a Choice theme over a content subtree: it provides the given colors, shapes, typography
 * and spacing as composition locals, mirrors them into MaterialTheme, and makes the body style the
 * default text style.
 */
package ia

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import app.ui.theme.ChoiceColorScheme
import app.ui.theme.localThemeColors
import app.ui.theme.toMaterialColors
import app.theme.shape.ChoiceShapes
import app.theme.shape.LocalShapes
import app.theme.shape.toMaterialShapes
import choice.theme.spacing.ChoiceSpacing
import choice.theme.spacing.localSpacing
import app.typography.choice.ChoiceTypography
import app.typography.choice.choiceTypographyState
import app.typography.choice.toMaterialTypography

/**
 * Defaults read the enclosing theme's locals, so a nested call that overrides one parameter keeps
 * the others from the outer theme.
 */
@Composable
fun ChoiceTheme(
    colorScheme: ChoiceColorScheme = ChoiceTheme.colorScheme,
    shapes: ChoiceShapes = ChoiceTheme.shapes,
    typography: ChoiceTypography = ChoiceTheme.typography,
    spacing: ChoiceSpacing = ChoiceTheme.spacing,
    content: @Composable () -> Unit,
) {
    CompositionLocalProvider(
        localThemeColors provides colorScheme,
        LocalShapes provides shapes,
        choiceTypographyState provides typography,
        localSpacing provides spacing,
    ) {
        MaterialTheme(
            colorScheme = colorScheme.toMaterialColors(),
            shapes = shapes.toMaterialShapes(),
            typography = typography.toMaterialTypography(),
        ) {
            // Sits inside the provider, so ChoiceTheme.typography here reads the typography just
            // passed in, not the outer one.
            ProvideTextStyle(
                value = ChoiceTheme.typography.body,
                content = content,
            )
        }
    }
}
