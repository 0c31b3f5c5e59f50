package network.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Decoded plugin config; displayPreset stays mutable so it can be set after decoding.
 */
@Serializable
data class NetworkPluginConfigV2(
    val instanceGuid: String,
    val token: String,
    val outerLayoutSchema: String,
    val slots: List<NetworkSlotLayoutV2>,
    // Not part of the serialized form; always null after decoding.
    @Transient var displayPreset: LayoutDisplayPreset? = null
)
