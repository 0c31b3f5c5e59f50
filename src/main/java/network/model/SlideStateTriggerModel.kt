/*
 * Describes a serializable slide state trigger whose styles, thumb, label and state value are
 * optional.
 */
package network.model

import kotlinx.serialization.Serializable

/**
 * Decoding needs customStateKey, which has no default.
 */
@Serializable
data class SlideStateTriggerModel<Predicates : Any>(
    val styles: LayoutStyle<SlideStateTriggerElements, ConditionalStyleTransition<SlideStateTriggerTransitions, Predicates>>? = null,
    val thumb: SlideStateTriggerThumb? = null,
    val label: SlideStateTriggerLabel? = null,
    val customStateKey: String,
    val customStateValue: Int? = null,
)
