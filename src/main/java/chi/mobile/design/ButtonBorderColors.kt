/*
 * Holds a button's border width and color for both the enabled and the disabled state, as a value
 * that only code in this module can construct, since the constructor is internal.
 */
package chi.mobile.design

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

class ButtonBorderColors internal constructor(
    val width: Dp,
    val disabledWidth: Dp,
    val color: Color,
    val disabledColor: Color,
) {

    /**
     * Two instances are equal exactly when all four fields match, so borders built from the same
     * values compare equal and hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ButtonBorderColors) return false
        if (width != other.width) return false
        if (disabledWidth != other.disabledWidth) return false
        if (color != other.color) return false
        if (disabledColor != other.disabledColor) return false
        return true
    }

    override fun hashCode(): Int {
        var result = width.hashCode()
        result = 31 * result + disabledWidth.hashCode()
        result = 31 * result + color.hashCode()
        result = 31 * result + disabledColor.hashCode()
        return result
    }

    override fun toString() = "ButtonBorderStroke(width=$width, " +
        "disabledWidth=$disabledWidth, " +
        "color=$color, disabledColor=$disabledColor)"
}
