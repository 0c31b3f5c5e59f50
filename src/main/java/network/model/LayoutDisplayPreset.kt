/*
 * Enumerates layout display presets; kotlinx.serialization reads and writes each constant by its
 * uppercase SerialName, and the value property holds the same string.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.raltetia.network.model.LayoutDisplayPreset")
enum class LayoutDisplayPreset(val value: String) {
    @SerialName("FULLSCREEN")
    FullScreen("FULLSCREEN"),

    @SerialName("EMBEDDED")
    Embedded("EMBEDDED"),

    @SerialName("BOTTOMSHEET")
    BottomSheet("BOTTOMSHEET")
}
