/*
 * Pairs optional scrollable-column styles with a required children list; the child and predicate
 * types are generic.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding needs a children value present, while styles may be omitted.
 */
@Serializable
@SerialName("com.raltetia.network.model.ScrollableColumnModel")
data class ScrollableColumnModel<Children, Predicates>(
    val styles: LayoutStyle<ScrollableColumnElements, ConditionalStyleTransition<ScrollableColumnTransitions, Predicates>>? = null,
    val children: List<Children>,
)
