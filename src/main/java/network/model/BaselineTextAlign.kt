/*
 * Lists vertical text alignment values; serialization uses each @SerialName, which matches the
 * constant's value string.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.raltetia.network.model.FontBaselineAlignment")
enum class BaselineTextAlign(private val value: String) {
    @SerialName("super")
    Super("super"),

    @SerialName("sub")
    Sub("sub"),

    @SerialName("baseline")
    Baseline("baseline")
}
