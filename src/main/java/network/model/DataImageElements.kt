/*
 * Serializable model holding the own list of elements, each wrapped with DataImageStyles.
 */
package network.model

import kotlinx.serialization.Serializable

@Serializable
data class DataImageElements(val own: List<ElementWrapper<DataImageStyles>>)
