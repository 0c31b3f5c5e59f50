/*
 * Serializable plugin record where no field has a default, so decoding requires all four.
 */
package network.model

import kotlinx.serialization.Serializable

@Serializable
data class NetworkPluginV2(
    val id: String,
    val name: String,
    val config: NetworkPluginConfigV2,
    val targetElementSelector: String,
)
