package network.model

import kotlinx.serialization.Serializable

/**
 * Only customStateKey is required; every other field decodes to null when absent.
 */
@Serializable
data class SlideStateTriggerModel<Predicates : Any>(
    val styles: StyleMap<SlideStateTriggerElements, PredicateMap<SlideStateTriggerTransitions, Predicates>>? = null,
    val thumb: Thumb? = null,
    val label: SlideStateTriggerLabel? = null,
    val customStateKey: String,
    val customStateValue: Int? = null,
)
