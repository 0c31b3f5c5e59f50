/*
 * Decodes the serialized strings normal and italic; label keeps that same text.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class FontStyle(val label: String) {
    @SerialName("normal") Normal("normal"),
    @SerialName("italic") Italic("italic")
}
