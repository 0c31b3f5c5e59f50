/*
 * Describes a serializable image carousel whose conditional style transitions are generic over the
 * Predicates type.
 */
package network.model

import kotlinx.serialization.Serializable

/**
 * Only imageKey and duration have no defaults, so decoding fails when either is absent.
 */
@Serializable
public data class DataImageCarouselModel<Predicates>(
    val styles: LayoutStyle<DataImageCarouselElements, ConditionalStyleTransition<DataImageCarouselTransitions, Predicates>>? = null,
    val indicators: DataImageCarouselIndicators? = null,
    val transition: CarouselTransition? = null,
    val imageKey: String,
    val duration: Int,
    val a11yLabel: String? = null,
)
