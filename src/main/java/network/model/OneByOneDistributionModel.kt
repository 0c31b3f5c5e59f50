/*
 * Models a one-by-one distribution: optional styles whose transitions depend on the Predicates
 * type, and one required transition.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The transition has no default, so decoding fails when that key is missing.
 */
@Serializable
@SerialName("com.raltetia.network.model.OneByOneDistributionModel")
data class OneByOneDistributionModel<Predicates>(
    val styles: LayoutStyle<OneByOneDistributionElements, ConditionalStyleTransition<OneByOneDistributionTransitions, Predicates>>? = null,
    val transition: Transition
)
