/*
 * Serializable holder of real-time event data keyed by string, null when the field is absent.
 */
package network.model

import kotlinx.serialization.Serializable

@Serializable
data class NetworkEventData(
    val events: Map<String, NetworkRealTimeEventData>? = null
)
