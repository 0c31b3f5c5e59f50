/*
 * Holds wrapped toggle-button styles; own has no default, so decoding requires it.
 */
package network.model

import kotlinx.serialization.Serializable

@Serializable
data class ToggleButtonStateTriggerElements(
    val own: List<ElementWrapper<ToggleButtonStateTriggerStyle>>
)
