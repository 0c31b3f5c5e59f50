/*
 * Wraps one required NetworkPluginV2 for serialization; decoding fails when the plugin field is
 * missing.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.raltetia.network.model.NetworkPluginContainerV2")
data class NetworkPluginContainerV2(
    val plugin: NetworkPluginV2,
)
