/*
 * Serializable sealed size holding one Float, read either as a fixed value or as a percentage.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.raltetia.network.model.PeekThroughSize")
sealed class PeekThroughSize {
    /**
     * The serial names Fixed and Percentage tell the two cases apart once encoded.
     */
    @Serializable @SerialName("Fixed") data class Fixed(val value: Float) : PeekThroughSize()
    @Serializable @SerialName("Percentage") data class Percentage(val value: Float) : PeekThroughSize()
}
