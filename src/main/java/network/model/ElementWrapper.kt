package network.model

import kotlinx.serialization.Serializable

/**
 * One breakpoint's style of an element: its value, and an extra style that applies on top of it
 * when present. Either may be absent in the payload.
 */
@Serializable
data class ElementWrapper<T>(
    val value: T? = null,
    val extra: T? = null,
)
