/*
 * Lists the three ways a background image can scale, each written in JSON as its lowercase
 * SerialName.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class BackgroundImageScale(private val value: kotlin.String) {
    @SerialName(value = "crop")
    Crop("crop"),

    @SerialName(value = "fit")
    Fit("fit"),

    @SerialName(value = "fill")
    Fill("fill")
}
