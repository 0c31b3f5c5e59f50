/*
 * Provides a Material theme and a shared color holder to content. ChoiceTheme fills the given
 * ActualWebViewScreenModel with brand and component colors and copies it once into a remembered
 * instance. On each recomposition it refreshes that instance's bar colors and exposes it through
 * LocalChoiceColors. Outside ChoiceTheme, the local yields a fresh default from
 * createChoiceColors.
 */
package theme

import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.takeOrElse
import app.theme.colorScheme as createComponentColors
import palette.BrandBackground
import palette.BrandPrimary
import palette.BrandSecondary
import palette.BrandTertiary
import palette.ThemePrimary

private val choiceColorScheme = lightColors(
    primary = ThemePrimary,
    primaryVariant = ThemePrimary,
    secondary = ThemeSecondary,
    secondaryVariant = ThemeSecondary,
    background = ThemeBackground,
    surface = ThemeBackground,
    onPrimary = ThemeBackground,
    onSecondary = ThemeBackground,
    onBackground = ThemePrimary,
    onSurface = ThemePrimary,
)

/**
 * Static, so a changed value recomposes the whole subtree; ChoiceTheme provides the same
 * remembered instance each time, which keeps the value stable.
 */
val LocalChoiceColors: ProvidableCompositionLocal<ActualWebViewScreenModel> =
    staticCompositionLocalOf { createChoiceColors() }

@Composable
fun ChoiceTheme(
    colors: ActualWebViewScreenModel = ChoiceThemeDefaults.colors(),
    content: @Composable () -> Unit
) {
    // MaterialTheme here is still the enclosing theme, not choiceColorScheme, which only applies
    // inside the block below.
    // Only a top bar colour left unspecified takes the enclosing theme's onBackground.
    colors.topBar = colors.topBar.takeOrElse { MaterialTheme.colors.onBackground }
    // These writes go to the caller's object and replace whatever it held for these fields on
    // every call.
    colors.componentColors = createComponentColors()
    colors.primary = BrandPrimary
    colors.secondary = BrandSecondary
    colors.tertiary = BrandTertiary
    colors.background = BrandBackground
    colors.surface = BrandPrimary
    // Kept across recompositions; only the bar colors follow the given colors
    val themeColors = remember { colors.copy() }
    themeColors.copyFrom(colors)
    MaterialTheme(choiceColorScheme, ChoiceTypography, ChoiceShapes) {
        CompositionLocalProvider(
            LocalTextStyle provides MaterialTheme.typography.body2,
            LocalChoiceColors provides themeColors,
            content = content,
        )
    }
}

fun createChoiceColors(
    topBar: Color = DefaultBarColor,
    tabRow: Color = DefaultBarColor
) =
    ActualWebViewScreenModel(topBar, tabRow)

/**
 * Copies just the two bar colors; every other field of the receiver keeps its value.
 */
fun ActualWebViewScreenModel.copyFrom(other: ActualWebViewScreenModel) {
    topBar = other.topBar
    tabRow = other.tabRow
}
