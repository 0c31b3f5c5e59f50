/*
 * Serializable styling for one flex child: an optional weight, order and self-alignment, all
 * defaulting to null so each may be absent when decoded. Equality, hashing and toString are
 * written by hand over all three fields, so instances compare by content rather than identity.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.raltetia.network.model.FlexChildStylingProperties")
class FlexChildStylingProperties(
    val weight: Float? = null,
    private val order: Int? = null,
    val alignSelf: FlexAlignment? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FlexChildStylingProperties) return false
        if (weight != other.weight) return false
        // order is private yet still counts for equality, so two instances with matching public
        // fields but different order are unequal.
        if (order != other.order) return false
        if (alignSelf != other.alignSelf) return false
        return true
    }

    override fun hashCode(): Int {
        // Kotlin's hashCode on a nullable value gives 0 for null, matching the explicit ?: 0 used
        // for alignSelf; each later field is added after multiplying the running result by 31.
        var result = weight.hashCode()
        result = 31 * result + order.hashCode()
        result = 31 * result + (alignSelf?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = "FlexChildStylingProperties(weight=$weight, " +
        "order=$order, " +
        "alignSelf=$alignSelf)"
}
