/*
 * Serializable toggle-button state trigger, generic over child and predicate types; styles default
 * to null when absent.
 */
package network.model

import kotlinx.serialization.Serializable

@Serializable
data class ToggleButtonStateTriggerModel<Children, Predicates>(
    val styles: LayoutStyle<ToggleButtonStateTriggerElements, ConditionalStyleTransition<ToggleButtonStateTriggerTransitions, Predicates>>? = null,
    val children: List<Children>,
    val customStateKey: String
)
