/*
 * Wraps a single child value of any type in a serializable data class, so kotlinx needs a
 * serializer for Child.
 */
package network.model

import kotlinx.serialization.Serializable

@Serializable
data class AccessibilityGroupedModel<Child>(
    val child: Child
)
