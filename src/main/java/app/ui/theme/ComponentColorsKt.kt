/*
 * Supplies the theme colours to Compose and builds the grouped colour types. The composition local
 * gives a default scheme to any reader that has no provider above it. alertColors and switchColors
 * wrap their arguments in their data classes. toMaterialColors turns a ChoiceColorScheme into a
 * Material 3 ColorScheme, so Material components draw with the same values as the app's own
 * components.
 */
package app.ui.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/**
 * The default factory runs only when the local is read with no provider above. Because the local
 * is static, providing a new value recomposes the whole subtree under the provider instead of only
 * the readers.
 */
val localThemeColors: ProvidableCompositionLocal<ChoiceColorScheme> = staticCompositionLocalOf {
    createDefaultThemeColors()
}

private fun createDefaultThemeColors(): ChoiceColorScheme {
    return app.theme.colorScheme()
}

/**
 * The arguments are passed by position and all share one type. Swapping two of them at a call site
 * still compiles, but it puts the wrong colours on those alert kinds.
 */
fun alertColors(
    default: ColorSet,
    success: ColorSet,
    warning: ColorSet,
    error: ColorSet,
    promo: ColorSet
): AlertColors {
    return AlertColors(
        default,
        success,
        warning,
        error,
        promo,
    )
}

fun switchColors(
    checked: SwitchColorSet,
    unchecked: SwitchColorSet,
    disabledChecked: SwitchColorSet,
    disabledUnchecked: SwitchColorSet,
    errorChecked: SwitchColorSet,
    errorUnchecked: SwitchColorSet
): SwitchColors {
    return SwitchColors(
        checked,
        unchecked,
        disabledChecked,
        disabledUnchecked,
        errorChecked,
        errorUnchecked,
    )
}

/**
 * Each of primary, secondary, tertiary and error maps color, onColor, containerColor and
 * onContainerColor to the matching Material roles. background.primary becomes the Material
 * background. background.secondary fills surface, surfaceVariant, surfaceTint and every
 * surface-container tier, so Material components that choose different tonal surfaces all draw the
 * same colour. The divider primary and secondary colours become outline and outlineVariant.
 */
fun ChoiceColorScheme.toMaterialColors(): ColorScheme {
    return ColorScheme(
        // primary
        primary = primary.color,
        onPrimary = primary.onColor,
        primaryContainer = primary.containerColor,
        onPrimaryContainer = primary.onContainerColor,
        inversePrimary = Color.Gray,
        // secondary
        secondary = secondary.color,
        onSecondary = secondary.onColor,
        secondaryContainer = secondary.containerColor,
        onSecondaryContainer = secondary.onContainerColor,
        // tertiary
        tertiary = tertiary.color,
        onTertiary = tertiary.onColor,
        tertiaryContainer = tertiary.containerColor,
        onTertiaryContainer = tertiary.onContainerColor,
        // background colors
        background = background.primary,
        onBackground = background.onPrimary,
        surface = background.secondary,
        onSurface = background.onSecondary,
        surfaceVariant = background.secondary,
        onSurfaceVariant = background.onSecondary,
        surfaceTint = background.secondary,
        inverseSurface = Color.Unspecified,
        inverseOnSurface = Color.Unspecified,
        // error colors
        error = error.color,
        onError = error.onColor,
        errorContainer = error.containerColor,
        onErrorContainer = error.onContainerColor,
        // border/dividers colors
        outline = divider.primary,
        outlineVariant = divider.secondary,
        // other colors
        scrim = scrim,
        surfaceBright = background.secondary,
        surfaceContainer = background.secondary,
        surfaceContainerHigh = background.secondary,
        surfaceContainerHighest = background.secondary,
        surfaceContainerLow = background.secondary,
        surfaceContainerLowest = background.secondary,
        surfaceDim = background.secondary,
    )
}
