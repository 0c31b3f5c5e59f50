/*
 * Lists the positions a background image can take: four edges, the center and four corners, each
 * serialized by its lowercase name.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.raltetia.network.model.BackgroundImagePosition")
enum class Position(private val value: String) {
    @SerialName("top")
    Top("top"),

    @SerialName("right")
    Right("right"),

    @SerialName("bottom")
    Bottom("bottom"),

    @SerialName("left")
    Left("left"),

    @SerialName("center")
    Center("center"),

    /**
     * Corner names are hyphenated in serialized form, so a payload must send top-right, not
     * topRight.
     */
    @SerialName("top-right")
    TopRight("top-right"),

    @SerialName("top-left")
    TopLeft("top-left"),

    @SerialName("bottom-left")
    BottomLeft("bottom-left"),

    @SerialName("bottom-right")
    BottomRight("bottom-right")
}
