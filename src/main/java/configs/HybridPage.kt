/*
 * Serializable holder of a page's texts, URLs, analytics page name and navigation icon colour
 * value, decoded with kotlinx.serialization from mostly snake_case keys.
 */
package configs

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so a missing key or an empty object still decodes. The id, name
 * and title properties use their own names as keys.
 */
@Serializable
data class HybridPage(
    val id: String? = null,
    val name: String? = null,
    val title: String? = null,
    @SerialName("cta_text") val ctaText: String? = null,
    @SerialName("cta2_text") val cta2Text: String? = null,
    @SerialName("terms_text") val termsText: String? = null,
    @SerialName("background_url") val backgroundImageUrl: String? = null,
    @SerialName("content_url") val contentUrl: String? = null,
    @SerialName("cta_url") val ctaUrl: String? = null,
    @SerialName("cta2_url") val cta2Url: String? = null,
    @SerialName("terms_url") val termsUrl: String? = null,
    @SerialName("analytics_page_name") val analyticsPageName: String? = null,
    @SerialName("navigation_icon_color") val navigationIconColorHexValue: String? = null
)
