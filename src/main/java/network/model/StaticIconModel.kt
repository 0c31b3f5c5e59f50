/*
 * Serializable icon model in which only name is required; styles and description default to null
 * when absent.
 */
package network.model

import kotlinx.serialization.Serializable

@Serializable
data class StaticIconModel<Predicates : Any>(
    val styles: LayoutStyle<StaticIconElements, ConditionalStyleTransition<StaticIconTransitions, Predicates>>? = null,
    val name: String,
    val description: String? = null
)
