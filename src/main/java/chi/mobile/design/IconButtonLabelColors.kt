/*
 * Holds the content color of an icon button label and its disabled variant, and chooses between
 * them by the enabled flag; equals, hashCode and toString are written by hand over both fields, so
 * equal colors make equal instances.
 */
package chi.mobile.design

import androidx.compose.runtime.Stable
import androidx.compose.ui.graphics.Color

class IconButtonLabelColors constructor(
    private val contentColor: Color,
    private val disabledContentColor: Color,
) {
    @Stable
    fun getContentColor(enabled: Boolean): Color = if (enabled) {
        contentColor
    } else {
        disabledContentColor
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is IconButtonLabelColors) return false

        if (contentColor != other.contentColor) return false
        if (disabledContentColor != other.disabledContentColor) return false

        return true
    }

    /**
     * Folds the two field hashes together with the multiplier 31, over the same fields that equals
     * compares.
     */
    override fun hashCode(): Int {
        var result = contentColor.hashCode()
        result = 31 * result + disabledContentColor.hashCode()
        return result
    }

    override fun toString(): String {
        return "IconButtonLabelColors(" +
                "contentColor=${contentColor}, " +
                "disabledContentColor=${disabledContentColor}" +
                ")"
    }
}
