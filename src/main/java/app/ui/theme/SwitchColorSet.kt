package app.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * border falls back to Color.Transparent when not given, and the other fields are required.
 */
data class SwitchColorSet(
    val icon: Color,
    val track: Color,
    val thumb: Color,
    val border: Color = Color.Transparent,
)
