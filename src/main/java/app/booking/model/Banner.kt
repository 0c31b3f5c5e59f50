/*
 * Holds one banner's text, image and link fields for kotlinx.serialization to decode, with every
 * property optional. An absent key becomes null, or an empty map or list for the collections.
 */
package app.booking.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The SerialName value replaces the Kotlin class name as this type's serial name, so a polymorphic
 * payload's type discriminator must match that string exactly.
 */
@Serializable
@SerialName("chi.mobile.service.banner.model.Banner")
data class Banner(
    val assetId: String? = null,
    val bannerType: String? = null,
    val title: String? = null,
    val teaserText: String? = null,
    val bodyHtml: String? = null,
    val mobileBodyHtml: String? = null,
    val mobileBodyText: String? = null,
    val targetUrl: String? = null,
    val imageUrl: String? = null,
    val mediumResImageUrl: String? = null,
    val mobileImageUrl: String? = null,
    val backgroundColor: String? = null,
    val backgroundImageUrl: String? = null,
    val mobileBackgroundImageUrl: String? = null,
    val imageAltText: String? = null,
    val locale: String? = null,
    val ctaTexts: Map<String, String> = emptyMap(),
    val ctaSubTexts: Map<String, String> = emptyMap(),
    val tags: List<String> = emptyList(),
    val fpid: String? = null,
    val statementCreditAmount: String? = null,
    val pointsOfferValue: String? = null,
)
