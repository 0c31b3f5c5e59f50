/*
 * Serializable wrapper for optional own styles; an absent own field decodes as null.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.raltetia.network.model.CreativeResponseTransitions")
public data class CreativeResponseTransitions(
    public val own: CreativeResponseStyles? = null
)
