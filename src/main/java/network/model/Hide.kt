package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class Hide {
    @SerialName("functionally")
    Functionally,
    @SerialName("visually")
    Visually
}
