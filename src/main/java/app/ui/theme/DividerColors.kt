/*
 * Holds two divider colours, mapped to Material outline and outlineVariant.
 */
package app.ui.theme

import androidx.compose.ui.graphics.Color

data class DividerColors(
    val primary: Color,
    val secondary: Color,
)
