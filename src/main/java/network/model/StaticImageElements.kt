/*
 * Serializable list of element wrappers with data-image styles; the list has no default value.
 */
package network.model

import kotlinx.serialization.Serializable

@Serializable
data class StaticImageElements(
    val own: List<ElementWrapper<DataImageStyles>>
)
