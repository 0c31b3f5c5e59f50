/*
 * Holds the background and border colours used to style a chip.
 */
package chi.feature.base.ui

import androidx.compose.ui.graphics.Color

data class ChipColors(
    val backgroundColor: Color,
    val borderColor: Color
)
