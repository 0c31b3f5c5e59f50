/*
 * Serializable static image: a required url, with optional styles, alt and title.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only url has no default, so input without it fails to decode.
 */
@Serializable
@SerialName("com.raltetia.network.model.StaticImageModel")
data class StaticImageModel<Predicates>(
    val styles: LayoutStyle<StaticImageElements, ConditionalStyleTransition<StaticImageTransitions, Predicates>>? = null,
    val alt: String? = null,
    val title: String? = null,
    val url: StaticImageUrl,
)
