package network.model

import kotlinx.serialization.Serializable

/**
 * Progress control model from the network.
 */
@Serializable
data class ProgressControlModel<Children, Predicates>(
    val styles: StyleMap<StyleKey, PredicateMap<RoomRateFields, Predicates>>? = null,
    val direction: Direction,
    val children: List<Children>,
)
