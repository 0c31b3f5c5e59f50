/*
 * Names the hero button styles; JSON reads and writes each constant by the kebab-case name in its
 * @SerialName, not its Kotlin name.
 */
package home.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class HomeHeroButtonStyle {
    @SerialName("custom")
    CUSTOM,

    @SerialName("primary-system")
    PRIMARY_SYSTEM,

    @SerialName("primary-booking")
    PRIMARY_BOOKING,

    @SerialName("secondary-system")
    SECONDARY_SYSTEM,

    @SerialName("secondary-booking")
    SECONDARY_BOOKING
}
