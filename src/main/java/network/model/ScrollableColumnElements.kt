/*
 * Serializable holder of wrapped scrollable-column style elements, kept in one list under the own
 * key.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.raltetia.network.model.ScrollableColumnElements")
data class ScrollableColumnElements(
    val own: List<ElementWrapper<ScrollableColumnStyle>>
)
