/*
 * Holds one deserialized placement as a flat record of strings, a string map and slots. Only
 * placementLayoutCode accepts null, and no property has a default value.
 */
package network.model

import kotlinx.serialization.Serializable

@Serializable
data class NetworkPlacement(
    val id: String,
    val instanceGuid: String,
    val token: String,
    val placementLayoutCode: NetworkPlacementLayoutCode?,
    val offerLayoutCode: String,
    val targetElementSelector: String,
    val placementConfigurables: Map<String, String>,
    val slots: List<Slot>
)
