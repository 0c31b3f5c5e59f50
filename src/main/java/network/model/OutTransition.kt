/*
 * Models exit transitions as a serializable sealed hierarchy whose only case is a fade-out.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed class OutTransition {
    @Serializable
    @SerialName("FadeOut")
    data class FadeOut(val settings: FadeOutTransitionSettings) : OutTransition()
}
