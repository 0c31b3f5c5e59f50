/*
 * Serializable list of element wrappers with z-stack styles; the list has no default value.
 */
package network.model

import kotlinx.serialization.Serializable

@Serializable
data class ZStackElements(
    val own: List<ElementWrapper<ZStackStyles>>
)
