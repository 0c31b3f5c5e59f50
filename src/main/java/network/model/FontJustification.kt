/*
 * Enumerates six text justification values; JSON uses each SerialName, not the Kotlin constant
 * name.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class FontJustification(private val value: kotlin.String) {
    @SerialName(value = "left")
    Left("left"),

    @SerialName(value = "right")
    Right("right"),

    @SerialName(value = "center")
    Center("center"),

    /**
     * Start and End are separate values beside Left and Right, and nothing here maps one onto the
     * other.
     */
    @SerialName(value = "start")
    Start("start"),

    @SerialName(value = "end")
    End("end"),

    @SerialName(value = "justify")
    Justify("justify")
}
