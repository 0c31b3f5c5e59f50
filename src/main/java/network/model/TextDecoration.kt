/*
 * Enumerates text decorations; each constant serializes as the lowercase string also kept in its
 * private value.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.raltetia.network.model.TextDecoration")
enum class TextDecoration(private val value: String) {
    @SerialName("underline") Underline("underline"),
    /**
     * Serialized with a hyphen, not in camel case.
     */
    @SerialName("strike-through") StrikeThrough("strike-through"),
    @SerialName("none") None("none")
}
