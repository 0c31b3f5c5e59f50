/*
 * Serializable model holding one required list of ElementWrapper entries typed by BasicTextStyle.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.raltetia.network.model.BasicTextElements")
data class BasicTextElements(
    val own: List<ElementWrapper<BasicTextStyle>>
)
