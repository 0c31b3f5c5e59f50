package chi.mobile.design.internal

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.state.ToggleableState

/**
 * Color set for the checkbox; each getter picks one color from the enabled flag, the error flag
 * and the toggle state.
 */
data class CheckboxColors internal constructor(
    private val checkedCheckmarkColor: Color,
    private val uncheckedCheckmarkColor: Color,
    private val checkedBoxColor: Color,
    private val uncheckedBoxColor: Color,
    private val disabledCheckedBoxColor: Color,
    private val disabledUncheckedBoxColor: Color,
    private val disabledIndeterminateBoxColor: Color,
    private val checkedBorderColor: Color,
    private val uncheckedBorderColor: Color,
    private val disabledBorderColor: Color,
    private val disabledUncheckedBorderColor: Color,
    private val disabledIndeterminateBorderColor: Color,
    private val errorCheckedBoxColor: Color,
    private val errorUncheckedBoxColor: Color,
    private val errorIndeterminateBoxColor: Color,
    private val errorCheckedBorderColor: Color,
    private val errorUncheckedBorderColor: Color,
    private val errorCheckedCheckmarkColor: Color,
    private val errorUncheckedCheckmarkColor: Color,
) {
    /**
     * Facilitates state based color of the box's background.
     *
     * @param enabled Whether the component is enabled or not.
     * @param checked Whether the error colors are used.
     * @param state Current state of the checkbox.
     */
    @Composable
    internal fun boxColor(enabled: Boolean, checked: Boolean, state: ToggleableState): State<Color> {
        // When enabled, On and Indeterminate share one color, and `checked` picks the error
        // variant.
        val target = if (enabled) {
            when (state) {
                ToggleableState.On, ToggleableState.Indeterminate -> {
                    if(checked) errorCheckedBoxColor else checkedBoxColor
                }
                ToggleableState.Off -> {
                    if(checked) errorUncheckedBoxColor else uncheckedBoxColor
                }
            }
        } else {
            // When disabled, every state has its own color and the error flag is ignored.
            when (state) {
                ToggleableState.On -> disabledCheckedBoxColor
                ToggleableState.Indeterminate -> disabledIndeterminateBoxColor
                ToggleableState.Off -> disabledUncheckedBoxColor
            }
        }
        // Enabled colors animate over 100 ms toward Off and 50 ms toward On or Indeterminate.
        return if (enabled) {
            animateColorAsState(
                targetValue = target,
                animationSpec = tween(
                    durationMillis = if (state == ToggleableState.Off) 100 else 50
                )
            )
        } else {
            // Disabled colors switch at once, with no animation.
            rememberUpdatedState(target)
        }
    }

    /**
     * Facilitates state based color of the checkmark or minus symbol.
     *
     * @param enabled Whether the error colors are used.
     * @param state Current state of the checkbox.
     */
    @Composable
    internal fun checkmarkColor(enabled: Boolean, state: ToggleableState): State<Color> {
        // Here `enabled` selects the error variant, and Indeterminate uses the checked colors.
        val target = if (state == ToggleableState.Off) {
            if(enabled) errorUncheckedCheckmarkColor else uncheckedCheckmarkColor
        } else {
            if(enabled) errorCheckedCheckmarkColor else checkedCheckmarkColor
        }
        // Always animate the color changes between check / un-check.
        return animateColorAsState(
            targetValue = target,
            animationSpec = tween(
                durationMillis = if (state == ToggleableState.Off) 100 else 50
            )
        )
    }

    /**
     * Facilitates state based color of the box's border.
     *
     * @param enabled Whether the component is enabled or not.
     * @param checked Whether the error colors are used.
     * @param state Current state of the checkbox.
     */
    @Composable
    internal fun borderColor(enabled: Boolean, checked: Boolean, state: ToggleableState): State<Color> {
        // Same rule as the box: On and Indeterminate share a color, and `checked` picks the error
        // variant.
        val target = if (enabled) {
            when (state) {
                ToggleableState.On, ToggleableState.Indeterminate -> {
                    if(checked) errorCheckedBorderColor else checkedBorderColor
                }
                ToggleableState.Off -> {
                    if(checked) errorUncheckedBorderColor else uncheckedBorderColor
                }
            }
        } else {
            // Disabled On uses disabledBorderColor, and the error flag plays no part.
            when (state) {
                ToggleableState.On -> disabledBorderColor
                ToggleableState.Indeterminate -> disabledIndeterminateBorderColor
                ToggleableState.Off -> disabledUncheckedBorderColor
            }
        }
        return if (enabled) {
            animateColorAsState(
                targetValue = target,
                animationSpec = tween(
                    durationMillis = if (state == ToggleableState.Off) 100 else 50
                )
            )
        } else {
            rememberUpdatedState(target)
        }
    }
}
