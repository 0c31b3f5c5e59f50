/*
 * Defines a serializable layout tree in which each variant wraps a row, column or z-stack model
 * whose child type is this sealed class, so nesting recurses.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed class AccessibilityGroupedLayoutChildren {

    /**
     * The SerialName value identifies each variant in encoded data, so changing it breaks decoding
     * of existing payloads.
     */
    @Serializable
    @SerialName("Row")
    data class Row(
        val node: RowModel<AccessibilityGroupedLayoutChildren, WhenPredicate>,
    ) : AccessibilityGroupedLayoutChildren()

    @Serializable
    @SerialName("Column")
    data class Column(
        val node: ColumnModel<AccessibilityGroupedLayoutChildren, WhenPredicate>,
    ) : AccessibilityGroupedLayoutChildren()

    @Serializable
    @SerialName("ZStack")
    data class ZStack(
        val node: ZStackModel<AccessibilityGroupedLayoutChildren, WhenPredicate>,
    ) : AccessibilityGroupedLayoutChildren()

}
