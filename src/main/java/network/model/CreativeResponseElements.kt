/*
 * Serializable holder for a creative response's own style elements, each held in an
 * ElementWrapper.
 */
package network.model

import kotlinx.serialization.Serializable

@Serializable
data class CreativeResponseElements (
    val own: List<ElementWrapper<CreativeResponseStyles>>
)
