/*
 * Models a height as one of three serializable variants; kotlinx.serialization picks the subclass
 * by its SerialName, so renaming "fixed", "percentage" or "fit" changes the wire format.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.raltetia.network.model.DimensionHeightValue")
sealed class DimensionHeightValue {

    @Serializable
    @SerialName("fixed")
    data class Fixed(
        val value: Float
    ) : DimensionHeightValue()

    @Serializable
    @SerialName("percentage")
    data class Percentage(
        val value: Float
    ) : DimensionHeightValue()

    @Serializable
    @SerialName("fit")
    data class Fit(
        val value: DimensionHeightFitValue
    ) : DimensionHeightValue()
}
