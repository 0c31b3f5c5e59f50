/*
 * Serializable duration setting for a fade in/out transition.
 */
package network.model

import kotlinx.serialization.Serializable

/**
 * With no default, duration must be present or decoding fails.
 */
@Serializable
data class FadeInOutTransitionSettings(
    val duration: Int
)
