package event.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Name/value pair attached to an event.
 */
@Serializable
@SerialName("com.raltetia.lanretro.event.EventNameValue")
data class EventNameValue(val name: String, val value: String)
