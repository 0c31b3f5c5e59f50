/*
 * Serializable holder for one optional icon style, own, which defaults to null.
 */
package network.model

import kotlinx.serialization.Serializable

@Serializable
data class StaticIconTransitions(
    val own: StaticIconStyles? = null,
)
