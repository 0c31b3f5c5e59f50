/*
 * Describes a link by its required src, open target and children, generic over the child and
 * predicate types.
 */
package network.model

import kotlinx.serialization.Serializable

@Serializable
data class StaticLinkModel<Children, Predicates> (
    val src: String,
    val open: LinkOpenTarget,
    val styles: LayoutStyle<StaticLinkElements, ConditionalStyleTransition<StaticLinkTransitions, Predicates>>? = null,
    val children: List<Children>
)
