/*
 * Holds the values the banner UI renders, and every display field defaults to the matching
 * property of banner. A state built from a banner alone takes its CTA texts from the default
 * page's entries, not from the page-specific lookup the view model does. It also leaves grandTotal
 * null and marks the currency as not international.
 */
package com.drabenix.android.feature.tellenix.ui

import app.booking.model.Banner
import java.math.BigDecimal
import chi.mobile.feature.tellenix.TellenixPage as Page

data class TellenixBannerViewState(
    val banner: Banner,
    val title: String? = banner.title,
    val teaserText: String? = banner.teaserText,
    val bodyHtml: String? = banner.bodyHtml,
    val mobileBodyHtml: String? = banner.mobileBodyHtml,
    val imageUrl: String? = banner.imageUrl,
    val mediumResImageUrl: String? = banner.mediumResImageUrl,
    val mobileImageUrl: String? = banner.mobileImageUrl,
    val backgroundColor: String? = banner.backgroundColor,
    val backgroundImageUrl: String? = banner.backgroundImageUrl,
    val mobileBackgroundImageUrl: String? = banner.mobileBackgroundImageUrl,
    val imageAltText: String? = banner.imageAltText,
    val ctaText: String? = banner.ctaTexts[Page.DEFAULT.id],
    val ctaSubText: String? = banner.ctaSubTexts[Page.DEFAULT.id],
    val statementCreditAmount: String? = banner.statementCreditAmount,
    val pointsOfferValue: String? = banner.pointsOfferValue,
    val grandTotal: BigDecimal? = null,
    val isInternationalCurrency: Boolean = false
)
