/*
 * Groups four fixed colour constants into one named palette object.
 */
package app.ui.theme

import androidx.compose.ui.graphics.Color

// color swatch: #3
object ColorSwatchThree {
    val green = Color(0xFF00145F)
    val tan = Color(0xFFFF9B0F)
    val orange = Color(0xFFFF5F03)
    val darkOrange = Color(0xFFFFB900)
}
