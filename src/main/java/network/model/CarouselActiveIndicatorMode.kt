/*
 * Lists the carousel active-indicator modes, each encoded as its @SerialName string.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class CarouselActiveIndicatorMode(private val serialName: String) {
    @SerialName("normal")
    Normal("normal"),

    @SerialName("timer")
    Timer("timer")
}
