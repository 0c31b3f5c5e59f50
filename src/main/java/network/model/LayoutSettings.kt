/*
 * Serializable layout options, where closeOnComplete defaults to null when the field is absent.
 */
package network.model

import kotlinx.serialization.Serializable

@Serializable
data class LayoutSettings(
    val closeOnComplete: Boolean? = null
)
