/*
 * Holds the seven colors of an icon button and uses one enabled flag to choose the enabled or
 * disabled variant of the border, container and content colors; the ripple color has no disabled
 * variant. Equality, hash and string form are written out by hand over all seven fields, so two
 * instances built from the same colors compare equal.
 */
package chi.mobile.design

import androidx.compose.runtime.Stable
import androidx.compose.ui.graphics.Color

class IconButtonColors constructor(
    private val containerColor: Color,
    private val contentColor: Color,
    private val borderColor: Color,
    private val rippleColor: Color,
    private val disabledContainerColor: Color,
    private val disabledContentColor: Color,
    private val disabledBorderColor: Color,
) {
    /**
     * Returns borderColor when enabled is true, otherwise disabledBorderColor; the container and
     * content getters below follow the same rule.
     */
    @Stable
    fun getBorderColor(enabled: Boolean): Color = if (enabled) {
        borderColor
    } else {
        disabledBorderColor
    }

    @Stable
    fun getContainerColor(enabled: Boolean): Color = if (enabled) {
        containerColor
    } else {
        disabledContainerColor
    }

    @Stable
    fun getContentColor(enabled: Boolean): Color = if (enabled) {
        contentColor
    } else {
        disabledContentColor
    }

    @Stable
    fun getRippleColor(): Color = rippleColor

    /**
     * Returns false at the first differing field; any argument that is not an IconButtonColors,
     * null included, is never equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is IconButtonColors) return false

        if (containerColor != other.containerColor) return false
        if (contentColor != other.contentColor) return false
        if (borderColor != other.borderColor) return false
        if (rippleColor != other.rippleColor) return false
        if (disabledContainerColor != other.disabledContainerColor) return false
        if (disabledContentColor != other.disabledContentColor) return false
        if (disabledBorderColor != other.disabledBorderColor) return false

        return true
    }

    /**
     * Combines the field hashes in the same order that equals checks them, multiplying by 31 at
     * each step, so equal instances always hash alike; Int overflow just wraps around.
     */
    override fun hashCode(): Int {
        var result = containerColor.hashCode()
        result = 31 * result + contentColor.hashCode()
        result = 31 * result + borderColor.hashCode()
        result = 31 * result + rippleColor.hashCode()
        result = 31 * result + disabledContainerColor.hashCode()
        result = 31 * result + disabledContentColor.hashCode()
        result = 31 * result + disabledBorderColor.hashCode()
        return result
    }

    override fun toString(): String {
        return "IconButtonColors(" +
                "containerColor=${containerColor}, " +
                "contentColor=${contentColor}, " +
                "borderColor=${borderColor}, " +
                "rippleColor=${rippleColor}, " +
                "disabledContainerColor=${disabledContainerColor}, " +
                "disabledContentColor=${disabledContentColor}, " +
                "disabledBorderColor=${disabledBorderColor}" +
                ")"
    }
}
