/*
 * Groups six fixed colour constants into one named palette, built once on first access of the
 * object.
 */
package app.ui.theme

import androidx.compose.ui.graphics.Color

// color swatch: #2
object ColorSwatchTwo {
    val red = Color(0xFF862633)
    val yellow = Color(0xFFF1BE48)
    val white = Color(0xFFFBF0E9)
    val blue = Color(0xFF00395D)
    val darkBlue = Color(0xFF0097A9)
    val orange = Color(0xFFD22630)
}
