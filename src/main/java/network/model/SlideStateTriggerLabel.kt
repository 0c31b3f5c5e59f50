/*
 * Serializable model carrying an optional value string, null when input omits it.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.raltetia.network.model.SlideStateTriggerLabel")
data class SlideStateTriggerLabel(
    val value: String? = null
)
