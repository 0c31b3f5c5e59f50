/*
 * Builds alert box color pairs, filling any omitted color from the palette's alert defaults.
 */
package chi.feature.base.ui

import androidx.compose.ui.graphics.Color
import palette.alertBackgroundColor
import palette.alertBorderColor

object ChoiceAlertBoxColorsFactory {

    private val defaultBackgroundColor: Color = alertBackgroundColor

    private val defaultBorderColor: Color = alertBorderColor

    /**
     * Either color can be overridden alone, and the other keeps its palette default.
     */
    fun create(backgroundColor: Color = defaultBackgroundColor, borderColor: Color = defaultBorderColor): ChoiceAlertBoxColors {
        return ChoiceAlertBoxColors(backgroundColor, borderColor)
    }
}
