/*
 * Serializable model holding one optional own style, left null when input omits it.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.raltetia.network.model.BasicTextTransitions")
data class BasicTextTransitions(
    val own: BasicTextStyle? = null
)
