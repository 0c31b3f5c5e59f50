/*
 * Holds two background colours, each with a foreground and a variant foreground.
 */
package app.ui.theme

import androidx.compose.ui.graphics.Color

data class BackgroundColors(
    val primary: Color,
    val onPrimary: Color,
    val onPrimaryVariant: Color,
    val secondary: Color,
    val onSecondary: Color,
    val onSecondaryVariant: Color,
)
