/*
 * Holds an optional ZStackStyles value that defaults to null, so input without the own field still
 * decodes.
 */
package network.model

import kotlinx.serialization.Serializable

@Serializable
data class ZStackTransitions(
    val own: ZStackStyles? = null
)
