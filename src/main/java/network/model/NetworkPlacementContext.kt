/*
 * Holds three required strings; kotlinx.serialization rejects any input that lacks one.
 */
package network.model

import kotlinx.serialization.Serializable

@Serializable
data class NetworkPlacementContext(
    val roktTagId: String,
    val pageInstanceGuid: String,
    val token: String
)
