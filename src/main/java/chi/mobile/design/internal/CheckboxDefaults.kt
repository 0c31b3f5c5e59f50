/*
 * Builds the colour set for a checkbox from theme defaults. A single composable function takes
 * each colour as a Long, defaulting to the accent, disabled or error palette of
 * ChoiceTheme.colorScheme, and passes them into one CheckboxColors. A caller overrides any colour
 * by name and keeps the theme values for the rest.
 */
package chi.mobile.design.internal

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import ia.ChoiceTheme

object CheckboxDefaults {
    /**
     * The default arguments read ChoiceTheme.colorScheme, so this can only be called inside
     * composition.
     */
    @Composable
    fun colors(
        checkedBoxColor: Long = ChoiceTheme.colorScheme.accent().main(),
        uncheckedBorderColor: Long = ChoiceTheme.colorScheme.accent().main(),
        checkedCheckmarkColor: Long = ChoiceTheme.colorScheme.accent().secondary(),
        disabledCheckedBoxColor: Long = ChoiceTheme.colorScheme.disabled().main(),
        disabledCheckedBorderColor: Long = ChoiceTheme.colorScheme.disabled().border(),
        disabledIndeterminateBoxColor: Long = ChoiceTheme.colorScheme.disabled().main(),
        errorCheckedBoxColor: Long = ChoiceTheme.colorScheme.error().main(),
        uncheckedBoxColor: Long = ChoiceTheme.colorScheme.error().main(),
        errorCheckedBorderColor: Long = ChoiceTheme.colorScheme.error().main(),
        errorUncheckedBorderColor: Long = ChoiceTheme.colorScheme.error().main(),
        disabledUncheckedBorderColor: Long = ChoiceTheme.colorScheme.error().secondary(),
        disabledErrorBorderColor: Long = ChoiceTheme.colorScheme.error().secondary(),
    ): CheckboxColors {
        // Some inputs fill more than one slot. checkedBoxColor also sets checkedBorderColor,
        // disabledCheckedBoxColor also sets disabledBorderColor, and disabledIndeterminateBoxColor
        // also sets disabledIndeterminateBorderColor, so overriding one of them changes both fill
        // and border. Four slots take Color.a.g() and have no parameter.
        return CheckboxColors(
            checkedCheckmarkColor = checkedCheckmarkColor,
            uncheckedCheckmarkColor = Color.a.g(),
            checkedBoxColor = checkedBoxColor,
            uncheckedBoxColor = Color.a.g(),
            disabledCheckedBoxColor = disabledCheckedBoxColor,
            disabledUncheckedBoxColor = Color.a.g(),
            disabledIndeterminateBoxColor = disabledIndeterminateBoxColor,
            checkedBorderColor = checkedBoxColor,
            uncheckedBorderColor = uncheckedBorderColor,
            disabledBorderColor = disabledCheckedBoxColor,
            disabledUncheckedBorderColor = disabledCheckedBorderColor,
            disabledIndeterminateBorderColor = disabledIndeterminateBoxColor,
            errorBoxColor = errorCheckedBoxColor,
            errorCheckmarkColor = Color.a.g(),
            errorUncheckedBorderColor = uncheckedBoxColor,
            errorBorderColor = errorCheckedBorderColor,
            errorUncheckedBorderErrorColor = errorUncheckedBorderColor,
            disabledUncheckedBorderErrorColor = disabledUncheckedBorderColor,
            disabledErrorBorderErrorColor = disabledErrorBorderColor,
        )
    }
}
