/*
 * Serializable fade-in setting with one required Int duration; decoding fails if it is missing.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.raltetia.network.model.FadeInTransitionSettings")
public data class FadeInTransitionSettings(
    public val duration: Int,
)
