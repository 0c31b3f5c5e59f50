/*
 * Serializable wrapper for one optional CloseButtonStyles value, which decodes as null when
 * absent.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.raltetia.network.model.CloseButtonTransitions")
data class CloseButtonTransitions(
    val own: CloseButtonStyles? = null
)
