/*
 * Describes hero content layout decoded by kotlinx.serialization. Every property has a default, so
 * any absent key falls back to that default.
 */
package home.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The hyphenated input keys come from SerialName, while text and image use their Kotlin property
 * names as keys.
 */
@Serializable
@SerialName("chi.mobile.feature.home.data.base.model.HomeHeroContentSpec")
data class HomeHeroContentSpec(
    @SerialName("vertical-alignment")
    val verticalAlignment: VerticalAlignment = VerticalAlignment.BOTTOM,
    @SerialName("horizontal-alignment")
    val horizontalAlignment: HorizontalAlignment = HorizontalAlignment.START,
    @SerialName("spacing")
    val spacing: Float = 8f,
    val text: List<CaptionStyle> = listOf(),
    @SerialName("button-bar")
    val buttonBar: HomeHeroButtonBarSpec = HomeHeroButtonBarSpec(),
    val image: String = ""
)
