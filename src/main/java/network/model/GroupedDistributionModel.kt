package network.model

import kotlinx.serialization.Serializable
import rj0.z_2

/**
 * Serializable model of a grouped distribution layout.
 */
@Serializable
data class GroupedDistributionModel<Predicates>(
    val viewableItems: List<z_2>,
    val transition: Transition,
    val styles: StyleMap<GroupedDistributionElements, ConditionalStyleTransition<GroupedDistributionTransitions, Predicates>>? = null
)
