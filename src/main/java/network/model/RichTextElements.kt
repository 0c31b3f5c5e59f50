/*
 * Rich-text element wrappers: own styles are required; link styles are optional and default to
 * null.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.raltetia.network.model.RichTextElements")
data class RichTextElements(
    val own: List<ElementWrapper<RichTextStyle>>,
    val link: List<ElementWrapper<InLineTextStyle>>? = null
)
