/*
 * Serializable color stop; both fields are required when decoding, since neither has a default.
 */
package home.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ColorStop(
    @SerialName("color") val color: String,
    @SerialName("position") val position: Float
)
