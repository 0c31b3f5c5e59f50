/*
 * Groups three fixed colour constants as one named palette object.
 */
package app.ui.theme

import androidx.compose.ui.graphics.Color

// color swatch: #1
object ColorSwatchOne {
    val pink = Color(0xFF86526A)
    val orange = Color(0xFFCC8A00)
    val purple = Color(0xFF5B6770)
}
