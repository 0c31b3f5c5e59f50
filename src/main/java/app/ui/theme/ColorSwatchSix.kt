/*
 * Groups two fixed colour constants as one named palette object.
 */
package app.ui.theme

import androidx.compose.ui.graphics.Color

// color swatch: #6
object ColorSwatchSix {
    val aqua = Color(0xFF202336)
    val aquaDark = Color(0xFF1688BD)
}
