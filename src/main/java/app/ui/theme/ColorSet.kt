package app.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * When omitted, each variant takes its base color's value.
 */
data class ColorSet(
    // color values
    val color: Color,
    val onColor: Color,
    val onColorVariant: Color = onColor,
    // container values
    val containerColor: Color,
    val onContainerColor: Color,
    val onContainerColorVariant: Color = onContainerColor,
    val outlineColor: Color,
)
