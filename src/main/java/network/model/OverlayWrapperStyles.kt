/*
 * Serializable pair of optional container and background styles for an overlay wrapper, both
 * defaulting to null. Equality, hashing and toString are content-based over the two fields.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.raltetia.network.model.OverlayWrapperStyles")
class OverlayWrapperStyles(
    val container: ContainerStylingProperties? = null,
    val background: BackgroundStylingProperties? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OverlayWrapperStyles) return false
        if (container != other.container) return false
        if (background != other.background) return false
        return true
    }

    override fun hashCode(): Int {
        // A null field contributes 0. With both fields null the result is 0, then 31 * 0 + 0 = 0.
        var result = container?.hashCode() ?: 0
        result = 31 * result + (background?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = "OverlayWrapperStyles(container=$container, " +
        "background=$background)"
}
