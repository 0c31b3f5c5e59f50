/*
 * Serializable model whose own list has no default, so decoding input without it fails.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.raltetia.network.model.CloseButtonElements")
data class CloseButtonElements(
    val own: List<ElementWrapper<CloseButtonStyles>>
)
