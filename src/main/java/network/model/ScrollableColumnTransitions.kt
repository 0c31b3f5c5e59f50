/*
 * Serializable wrapper around one optional, private ScrollableColumnStyle, compared, hashed and
 * printed by that single value.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.raltetia.network.model.ScrollableColumnTransitions")
class ScrollableColumnTransitions(
    private val own: ScrollableColumnStyle? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ScrollableColumnTransitions) return false
        if (own != other.own) return false
        return true
    }

    /**
     * Hash is 0 when own is null and otherwise the style's own hash, matching equals.
     */
    override fun hashCode(): Int = own?.hashCode() ?: 0

    override fun toString(): String = "ScrollableColumnTransitions(own=$own)"
}
