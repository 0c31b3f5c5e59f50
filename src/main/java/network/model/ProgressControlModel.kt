package network.model

import kotlinx.serialization.Serializable

/**
 * Progress control model from the network.
 */
@Serializable
data class ProgressControlModel<Children, Predicates>(
    val styles: LayoutStyle<ProgressControlElements, ConditionalStyleTransition<ProgressControlTransitions, Predicates>>? = null,
    val direction: ProgressionDirection,
    val children: List<Children>,
)
