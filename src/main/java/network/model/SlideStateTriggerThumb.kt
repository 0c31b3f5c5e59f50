/*
 * Holds one optional icon string, which is null when the serialized input leaves it out.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.raltetia.network.model.SlideStateTriggerThumb")
data class SlideStateTriggerThumb(
    val icon: String? = null,
)
