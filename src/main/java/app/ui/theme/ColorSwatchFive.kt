/*
 * Groups three fixed colour constants as one named palette object.
 */
package app.ui.theme

import androidx.compose.ui.graphics.Color

// color swatch: #5
object ColorSwatchFive {
    val orange = Color(0xFFFFA626)
    val teal = Color(0xFF570900)
    val green = Color(0xFFF50002)
}
