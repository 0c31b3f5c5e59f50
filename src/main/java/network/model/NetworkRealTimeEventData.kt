/*
 * Serializable real-time event that pairs an event type string with a payload kept as a plain
 * string.
 */
package network.model

import kotlinx.serialization.Serializable

@Serializable
data class NetworkRealTimeEventData(val eventType: String, val payload: String)
