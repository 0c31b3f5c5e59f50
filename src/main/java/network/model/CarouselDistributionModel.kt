/*
 * Describes a carousel's layout as serializable data: unsigned viewable-item counts, peek-through
 * sizes and optional conditional styles.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Styles default to null, so decoding accepts input that leaves them out.
 */
@Serializable
@SerialName("com.raltetia.network.model.CarouselDistributionModel")
data class CarouselDistributionModel<Predicates>(
    val viewableItems: List<UInt>,
    val peekThroughSize: List<PeekThroughSize>,
    val styles: LayoutStyle<CarouselDistributionElements, ConditionalStyleTransition<CarouselDistributionTransitions, Predicates>>? = null
)
