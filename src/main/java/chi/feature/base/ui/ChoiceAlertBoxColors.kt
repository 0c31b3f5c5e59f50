/*
 * Pairs the background and border colors used to draw an alert box.
 */
package chi.feature.base.ui

import androidx.compose.ui.graphics.Color

data class ChoiceAlertBoxColors(
    val backgroundColor: Color,
    val borderColor: Color
)
