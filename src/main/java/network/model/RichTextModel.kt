/*
 * Serializable rich text whose styling transitions are generic over a predicate type.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only value is required; omitted styles and openLinks decode as null.
 */
@Serializable
@SerialName("com.raltetia.network.model.RichTextModel")
data class RichTextModel<Predicates>(
    val styles: LayoutStyle<RichTextElements, ConditionalStyleTransition<RichTextTransitions, Predicates>>? = null,
    val openLinks: LinkOpenTarget? = null,
    val value: String
)
