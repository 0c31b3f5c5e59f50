/*
 * Groups eight fixed colour constants as one named palette, built once on first access of the
 * object.
 */
package app.ui.theme

import androidx.compose.ui.graphics.Color

// color swatch: #4
object ColorSwatchFour {
    val green = Color(0xFF85A3A6)
    val greenLight = Color(0xFFD3CCBC)
    val purple = Color(0xFF6E6660)
    val purpleDark = Color(0xFF3E5E6F)
    val pink = Color(0xFFA2A38B)
    val pinkDark = Color(0xFF8D837A)
    val orange = Color(0xFFAE5427)
    val white = Color(0xFFFFFFFF)
}
