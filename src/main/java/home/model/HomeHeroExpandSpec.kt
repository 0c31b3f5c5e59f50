/*
 * Serializable expand settings; if a field is absent when decoding, direction falls back to
 * UPWARDS and color to "#FFFFFFFF".
 */
package home.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class HomeHeroExpandSpec(
    @SerialName("direction") val direction: ExpandDirection = ExpandDirection.UPWARDS,
    @SerialName("color") val color: String = "#FFFFFFFF"
)
