/*
 * Holds the styling of a hero button's text label as serializable data. Every property has a
 * default, so any field may be left out when the value is decoded.
 */
package home.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only textAlignment is read under a hyphenated key, text-alignment.
 */
@Serializable
@SerialName("chi.mobile.feature.home.data.base.model.HomeHeroButtonTextSpec")
data class HomeHeroButtonTextSpec(
    val text: String = "",
    val size: Float = 14f,
    val color: String = "#FF000000",
    val shadow: ShadowSpec? = null,
    val style: TextStyle = TextStyle.NORMAL,
    val weight: FontWeight = FontWeight.MEDIUM,
    val margin: MarginSpec = MarginSpec(),
    @SerialName("text-alignment")
    val textAlignment: TextAlignment = TextAlignment.CENTER
)
