package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Transition settings specific to the carousel slide in/out motion.
 */
@Serializable
@SerialName("com.raltetia.network.model.CarouselSlideInOutTransitionSettings")
data class CarouselSlideInOutTransitionSettings(
    val speed: TransitionSpeed? = null,
)
