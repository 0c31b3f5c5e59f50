/*
 * Serializable holder whose own list of StaticIconStyles-typed ElementWrapper entries has no
 * default, so the input must include it.
 */
package network.model

import kotlinx.serialization.Serializable

@Serializable
data class StaticIconElements(
    val own: List<ElementWrapper<StaticIconStyles>>
)
