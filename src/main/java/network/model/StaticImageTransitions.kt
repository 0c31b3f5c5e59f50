/*
 * Serializable holder for one optional image style set, which is null when absent.
 */
package network.model

import kotlinx.serialization.Serializable

@Serializable
data class StaticImageTransitions(
    val own: DataImageStyles? = null
)
