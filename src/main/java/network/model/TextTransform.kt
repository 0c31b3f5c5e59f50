/*
 * Serializable enum of text transform options, where each entry's serial name equals its value
 * string.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.raltetia.network.model.TextTransform")
enum class TextTransform(val value: String) {
    /**
     * Serial names make encoded data use lowercase strings such as "uppercase" rather than entry
     * names.
     */
    @SerialName("capitalize")
    Capitalize("capitalize"),

    @SerialName("uppercase")
    Uppercase("uppercase"),

    @SerialName("lowercase")
    Lowercase("lowercase"),

    @SerialName("none")
    None("none")
}
