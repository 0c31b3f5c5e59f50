/*
 * Sealed, serializable set of entry transitions, where each subclass carries its own settings.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.raltetia.network.model.InTransition")
public sealed class InTransition {
    /**
     * Written with the type name FadeIn when serialized as an InTransition.
     */
    @Serializable
    @SerialName("FadeIn")
    public data class FadeIn(val settings: FadeInTransitionSettings) : InTransition()
}
