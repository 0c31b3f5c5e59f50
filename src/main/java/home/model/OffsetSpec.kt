/*
 * Serializable x/y offset; missing fields decode as x 0 and y 2.
 */
package home.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OffsetSpec(
    @SerialName("x") val x: Float = 0f,
    @SerialName("y") val y: Float = 2f
)
