package network.model

import kotlinx.serialization.Serializable

/**
 * Serializable model of a grouped distribution layout.
 */
@Serializable
data class GroupedDistributionModel<Predicates>(
    val viewableItems: List<UInt>,
    val transition: Transition,
    val styles: LayoutStyle<GroupedDistributionElements, ConditionalStyleTransition<GroupedDistributionTransitions, Predicates>>? = null
)
