/*
 * Lists flex alignment options; serialization uses each entry's SerialName, which here matches the
 * string held in its private wireValue.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class FlexAlignment(private val wireValue: String) {
    @SerialName("center")
    Center("center"),

    @SerialName("flex-start")
    FlexStart("flex-start"),

    @SerialName("flex-end")
    FlexEnd("flex-end"),

    @SerialName("stretch")
    Stretch("stretch")
}
