package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Transition settings for fading out a layout. */
@Serializable
@SerialName("com.raltetia.network.model.FadeOutTransitionSettings")
data class FadeOutTransitionSettings(
    val duration: Int,
)
