/*
 * Kotlinx serialization writes each subclass's SerialName as the class discriminator, and reading
 * that tag back chooses which subclass to decode.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// Width dimension type (percentage, fixed, or fit)
@Serializable
@SerialName("com.raltetia.network.model.DimensionWidthValue")
sealed class DimensionWidth {
    @Serializable
    @SerialName("percentage")
    data class Percentage(val value: Float) : DimensionWidth()

    @Serializable
    @SerialName("fixed")
    data class Fixed(val value: Float) : DimensionWidth()

    /**
     * Holds a nested DimensionWidthFitValue, not a Float.
     */
    @Serializable
    @SerialName("fit")
    data class Fit(val value: DimensionWidthFitValue) : DimensionWidth()
}
