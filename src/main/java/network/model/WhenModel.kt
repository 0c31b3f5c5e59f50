/*
 * Generic rule holding predicate and child lists; transition and hide default to null when absent.
 */
package network.model

import kotlinx.serialization.Serializable

@Serializable
data class WhenModel<Children, Predicates>(
    val predicates: List<Predicates>,
    val children: List<Children>,
    val transition: WhenTransition? = null,
    val hide: Hide? = null
)
