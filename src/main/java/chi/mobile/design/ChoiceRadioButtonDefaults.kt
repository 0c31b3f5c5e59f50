/*
 * Holds default padding and colours for the choice radio button. The padding is fixed, while
 * colors reads theme colours during composition and bundles them into one ChoiceRadioButtonColors.
 */
package chi.mobile.design

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import ia.ChoiceTheme

/**
 * Default values used by [ChoiceRadioButton].
 */
object ChoiceRadioButtonDefaults {
    private val horizontalPadding = 16.dp
    private val verticalPadding = 8.dp
    /**
     * Start and end get 16 dp, and top and bottom get 8 dp.
     */
    val contentPadding = PaddingValues(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
    /**
     * Must be called from a composable because its defaults read ChoiceTheme. Selected and
     * unselected share one default colour per state (primary, neutral when disabled, error), so by
     * default selection does not change the colour.
     */
    @Composable
    fun colors(
        selectedColor: Color = ChoiceTheme.colorScheme.primary.base,
        unselectedColor: Color = ChoiceTheme.colorScheme.primary.base,
        disabledSelectedColor: Color = ChoiceTheme.colorScheme.neutral.base,
        disabledUnselectedColor: Color = ChoiceTheme.colorScheme.neutral.base,
        errorSelectedColor: Color = ChoiceTheme.colorScheme.error.base,
        errorUnselectedColor: Color = ChoiceTheme.colorScheme.error.base,
    ): ChoiceRadioButtonColors =
        ChoiceRadioButtonColors(
            selectedColor = selectedColor,
            unselectedColor = unselectedColor,
            disabledSelectedColor = disabledSelectedColor,
            disabledUnselectedColor = disabledUnselectedColor,
            errorSelectedColor = errorSelectedColor,
            errorUnselectedColor = errorUnselectedColor
        )
}
