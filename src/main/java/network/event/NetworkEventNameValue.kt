/*
 * A kotlinx-serializable data class pairing a name string with a value string.
 */
package network.event

import kotlinx.serialization.Serializable

@Serializable
data class NetworkEventNameValue(
    val name: String,
    val value: String
)
