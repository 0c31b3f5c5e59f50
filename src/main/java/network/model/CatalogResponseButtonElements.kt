/*
 * Holds a serializable list of ElementWrapper entries, each carrying a BaseStyle.
 */
package network.model

import kotlinx.serialization.Serializable

@Serializable
data class CatalogResponseButtonElements(
    val own: List<ElementWrapper<BaseStyle>>
)
