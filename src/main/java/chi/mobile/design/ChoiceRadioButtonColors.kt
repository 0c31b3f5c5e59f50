package chi.mobile.design

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color

/**
 * Colors for choice radio buttons.
 *
 * @property selectedColor Enabled selected radio-button color.
 * @property unselectedColor Enabled unselected radio-button color.
 * @property disabledSelectedColor Disabled selected radio-button color.
 * @property disabledUnselectedColor Disabled unselected radio-button color.
 * @property errorSelectedColor Enabled selected radio-button color in the error state.
 * @property errorUnselectedColor Enabled unselected radio-button color in the error state.
 */
data class ChoiceRadioButtonColors(
    val selectedColor: Color,
    val unselectedColor: Color,
    val disabledSelectedColor: Color,
    val disabledUnselectedColor: Color,
    val errorSelectedColor: Color,
    val errorUnselectedColor: Color,
) {
    @Composable
    internal fun radioColor(enabled: Boolean, selected: Boolean, error: Boolean): State<Color> {
        // The error flag only applies while enabled. A disabled button takes its color from
        // selection alone.
        val targetValue = when {
            enabled && selected && !error -> selectedColor
            enabled && selected && error -> errorSelectedColor
            enabled && !selected && !error -> unselectedColor
            enabled && !selected && error -> errorUnselectedColor
            !enabled && selected -> disabledSelectedColor
            else -> disabledUnselectedColor
        }

        // While enabled, color changes animate over 100 ms. While disabled, the new color is shown
        // at once. Each branch calls a different composable, so re-enabling starts from the target
        // color without a fade.
        return if (enabled) {
            animateColorAsState(targetValue, tween(100))
        } else {
            rememberUpdatedState(targetValue)
        }
    }
}
