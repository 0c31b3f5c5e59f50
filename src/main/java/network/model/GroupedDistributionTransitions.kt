/*
 * Serializable wrapper holding optional own GroupedDistributionStyles, null when the field is
 * absent.
 */
package network.model

import kotlinx.serialization.Serializable

@Serializable
data class GroupedDistributionTransitions(
    val own: GroupedDistributionStyles? = null,
)
