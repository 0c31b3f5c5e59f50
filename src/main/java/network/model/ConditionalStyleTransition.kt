/*
 * Serializable, covariant record pairing a styles value with predicates and an integer duration.
 */
package network.model

import kotlinx.serialization.Serializable

@Serializable
public data class ConditionalStyleTransition<out Styles, out Predicates>(
    val predicates: List<Predicates>,
    val duration: Int,
    val value: Styles
)
