/*
 * Models carousel transitions as a sealed set; each variant's serial name selects it during
 * polymorphic decoding, and each variant carries its own settings type.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed class CarouselTransition {

    @Serializable
    @SerialName("FadeInOut")
    data class FadeInOut(val settings: CarouselFadeInOutTransitionSettings) : CarouselTransition()

    @Serializable
    @SerialName("SlideInOut")
    data class SlideInOut(val settings: CarouselSlideInOutTransitionSettings) : CarouselTransition()

}
