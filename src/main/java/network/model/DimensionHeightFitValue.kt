/*
 * Enumerates height-fit values; each constant is serialized as its SerialName string, which the
 * value property repeats.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.raltetia.network.model.DimensionHeightFitValue")
enum class DimensionHeightFitValue(val value: String) {
    @SerialName("wrap-content")
    WrapContent("wrap-content"),

    @SerialName("fit-height")
    FitHeight("fit-height")
}
