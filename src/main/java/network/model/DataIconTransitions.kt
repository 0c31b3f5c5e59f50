/*
 * Holds an optional DataIconElement under the key own, which is null when the field is absent.
 */
package network.model

import kotlinx.serialization.Serializable

@Serializable
data class DataIconTransitions(
    val own: DataIconElement? = null
)
