/*
 * Serializable list of styled elements belonging to the column itself.
 */
package network.model

import kotlinx.serialization.Serializable

@Serializable
data class ColumnElements(
    val own: List<ElementWrapper<ColumnStyle>>,
)
