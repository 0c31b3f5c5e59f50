/*
 * Holds a serializable list of ElementWrapper entries, each carrying a DataIconElement.
 */
package network.model

import kotlinx.serialization.Serializable

@Serializable
data class DataIconElements(
    val own: List<ElementWrapper<DataIconElement>>
)
