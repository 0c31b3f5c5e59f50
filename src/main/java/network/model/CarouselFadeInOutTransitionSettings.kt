/*
 * Serializable settings with one optional speed, which is null when the input omits it.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.raltetia.network.model.CarouselFadeInOutTransitionSettings")
data class CarouselFadeInOutTransitionSettings(val speed: TransitionSpeed? = null)
