/*
 * Flex justification options; each SerialName equals its rawValue, so the serialized text and
 * rawValue always agree.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class FlexJustification(val rawValue: String) {
    @SerialName("center")           Center("center"),
    @SerialName("flex-start")       FlexStart("flex-start"),
    @SerialName("flex-end")         FlexEnd("flex-end");
}
