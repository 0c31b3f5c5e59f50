/*
 * Exposes text styling through the TextStyle2 interface. Font family, text transform and theme
 * text color are fixed at construction and returned as given, possibly null. The other values are
 * Compose State, read through .value on each call, so readers always see the current value.
 * Getters declared nullable never return null when they are backed by State.
 */
package app.creative

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import fonts.FontStyle
import textstyle.BaselineShiftValues
import textstyle.ColorUtils
import textstyle.TextDecoration

class TextStyleImpl(
    private val textColor: ThemeColorUiModel?,
    private val fontFamily: String?,
    private val textTransform: TextTransform?,
    private val fontWeight: State<Int>,
    private val textColorState: State<Color>,
    private val fontSize: State<Float>,
    private val lineHeight: State<Float>,
    private val horizontalTextAlign: State<ColorUtils>,
    private val baselineTextAlign: State<BaselineShiftValues>,
    private val fontStyle: State<FontStyle>,
    private val letterSpacing: State<Float>,
    private val textDecoration: State<TextDecoration>,
    private val lineLimit: State<Int>
) : TextStyle2 {

    /**
     * Backed by State<Int>, so this never returns null even though the type allows it.
     */
    override fun getLineLimit(): Int? {
        return lineLimit.value
    }

    override fun getFontFamily(): String? {
        return fontFamily
    }

    override fun getTextDecoration(): TextDecoration {
        return textDecoration.value
    }

    override fun getTextColor(): ThemeColorUiModel? {
        return textColor
    }

    override fun getHorizontalTextAlign(): ColorUtils {
        return horizontalTextAlign.value
    }

    override fun getFontWeight(): Int? {
        return fontWeight.value
    }

    override fun getFontStyle(): FontStyle {
        return fontStyle.value
    }

    /**
     * Returns the resolved Compose Color from state, kept apart from the theme model that
     * getTextColor returns.
     */
    override fun getTextColorState(): Color? {
        return textColorState.value
    }

    override fun getLineHeight(): Float? {
        return lineHeight.value
    }

    override fun getTextTransform(): TextTransform? {
        return textTransform
    }

    override fun getBaselineTextAlign(): BaselineShiftValues {
        return baselineTextAlign.value
    }

    override fun getLetterSpacing(): Float? {
        return letterSpacing.value
    }

    override fun getFontSize(): Float? {
        return fontSize.value
    }
}
