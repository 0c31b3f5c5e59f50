/*
 * Two width-fit options whose @SerialName annotations make them serialize as hyphenated strings
 * rather than constant names.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class DimensionWidthFitValue(private val value: String) {
    @SerialName("wrap-content")
    WrapContent("wrap-content"),

    @SerialName("fit-width")
    FitWidth("fit-width")
}
