package network.model

import kotlinx.serialization.Serializable

/**
 * styles defaults to null when absent; src, open and children must appear.
 */
@Serializable
data class StaticLinkModel<Children, Predicates> (
    val src: String,
    val open: PaymentAdapter,
    val styles: StyleMap<StyleKey, PredicateMap<PredicateKey, Predicates>>? = null,
    val children: List<Children>
)
