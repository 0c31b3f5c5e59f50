/*
 * Serializable event record whose four fields, payload included, are all plain strings.
 */
package app.events2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName fixes the serialized type name, independent of this Kotlin package.
 */
@Serializable
@SerialName("com.raltetia.core.models.RealTimeEvent")
data class RealTimeEvent(
    val eventType: String,
    val eventTime: String,
    val parentGuid: String,
    val payload: String,
)
