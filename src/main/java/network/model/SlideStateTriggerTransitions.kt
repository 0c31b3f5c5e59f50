/*
 * Holds optional styles for the trigger itself, its thumb, its label and its fill, and any of them
 * may be null.
 */
package network.model

import kotlinx.serialization.Serializable

@Serializable
data class SlideStateTriggerTransitions(
    val own: SlideStateTriggerOwnStyles? = null,
    val thumb: StaticIconStyles? = null,
    val label: SlideStateTriggerLabelStyles? = null,
    val fill: SlideStateTriggerFillStyles? = null,
)
