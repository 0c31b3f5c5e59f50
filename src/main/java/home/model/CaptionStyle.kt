/*
 * Describes caption text as either a Standard variant that uses a predefined HomeHeroTextStyle or
 * a Custom variant that sets size, style and weight directly; both carry text, color, an optional
 * shadow, margin and alignment.
 */
package home.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Encoding and decoding of this type go through HeroTextSpecSerializer.
 */
@Serializable(with = HeroTextSpecSerializer::class)
sealed class CaptionStyle {

    /**
     * Every property has a default, so the generated serializer fills any missing key with that
     * value.
     */
    @Serializable
    @SerialName("Standard")
    data class StandardStyle(
        val text: String = "",
        val color: String = "#FF000000",
        val shadow: ShadowSpec? = null,
        val style: HomeHeroTextStyle = HomeHeroTextStyle.Body,
        val margin: MarginSpec = MarginSpec(),
        @SerialName("text-alignment") val textAlignment: TextAlignment = TextAlignment.START,
    ) : CaptionStyle()

    /**
     * Size defaults to 14 when absent.
     */
    @Serializable
    @SerialName("Custom")
    data class CustomStyle(
        val text: String = "",
        val size: Float = 14F,
        val color: String = "#FF000000",
        val shadow: ShadowSpec? = null,
        val style: TextStyle = TextStyle.NORMAL,
        val weight: FontWeight = FontWeight.REGULAR,
        val margin: MarginSpec = MarginSpec(),
        @SerialName("text-alignment") val textAlignment: TextAlignment = TextAlignment.START,
    ) : CaptionStyle()
}
