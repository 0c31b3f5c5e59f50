/*
 * Defines border styles that kotlinx serialization encodes by their lowercase SerialName strings.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class BorderStyle(private val value: String) {

    @SerialName("solid")
    Solid("solid"),

    @SerialName("dashed")
    Dashed("dashed")
}
