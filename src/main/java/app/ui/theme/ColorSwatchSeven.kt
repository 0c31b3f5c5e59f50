/*
 * Groups three fixed colour constants as one named palette object.
 */
package app.ui.theme

import androidx.compose.ui.graphics.Color

// color swatch: #7
object ColorSwatchSeven {
    val purple = Color(0xFF0D354E)
    val orange = Color(0xFFA1D7BE)
    val orangeDark = Color(0xFFBDE3D1)
}
