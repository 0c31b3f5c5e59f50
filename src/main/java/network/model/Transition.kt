/*
 * Sealed transition hierarchy decoded by serial name; the only subclass, FadeInOut, must carry
 * settings.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.raltetia.network.model.Transition")
sealed class Transition {
    @Serializable
    @SerialName("FadeInOut")
    data class FadeInOut(
        val settings: FadeInOutTransitionSettings,
    ) : Transition()
}
