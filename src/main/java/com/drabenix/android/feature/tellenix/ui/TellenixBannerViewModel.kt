/*
 * Turns the repository's banner stream for one page into view states for the banner UI. Each
 * emission from getTellenixBanner is mapped on its own. A null banner becomes a null state.
 * Otherwise the banner's display fields are copied across, the CTA texts are chosen for this page,
 * and the total and currency flag come from the constructor values.
 */
package com.drabenix.android.feature.tellenix.ui

import androidx.lifecycle.ViewModel
import app.booking.model.Banner
import com.drabenix.android.feature.tellenix.repo.BannerRepository
import java.math.BigDecimal
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import chi.mobile.feature.tellenix.TellenixPage as Page

class TellenixBannerViewModel(
    val pageName: Page,
    val grandTotal: BigDecimal?,
    val currencyCode: String?,
    allowFallback: Boolean,
    bannerRepository: BannerRepository
) : ViewModel() {

    /**
     * isInternationalCurrency is true for any code other than exactly "USD", including a null
     * code; for example "EUR" or null both give true.
     */
    val viewStates: Flow<TellenixBannerViewState?> =
        bannerRepository.getTellenixBanner(pageName, allowFallback).map { banner ->
            banner?.let {
                TellenixBannerViewState(
                    banner = it,
                    title = it.title,
                    teaserText = it.teaserText,
                    bodyHtml = it.bodyHtml,
                    mobileBodyHtml = it.mobileBodyHtml,
                    imageUrl = it.imageUrl,
                    mediumResImageUrl = it.mediumResImageUrl,
                    mobileImageUrl = it.mobileImageUrl,
                    backgroundColor = it.backgroundColor,
                    backgroundImageUrl = it.backgroundImageUrl,
                    mobileBackgroundImageUrl = it.mobileBackgroundImageUrl,
                    imageAltText = it.imageAltText,
                    ctaText = resolveCtaText(it),
                    ctaSubText = resolveCtaSubText(it),
                    statementCreditAmount = it.statementCreditAmount,
                    pointsOfferValue = it.pointsOfferValue,
                    grandTotal = grandTotal,
                    isInternationalCurrency = "USD" != currencyCode
                )
            }
        }

    // Looks up the app-specific text for this page first, then falls back to generic and default entries.
    private fun resolveCtaText(banner: Banner): String? =
        banner.ctaTexts["APPS_${pageName.id}"]
            ?: banner.ctaTexts["APPS"]
            ?: banner.ctaTexts[pageName.id]
            ?: banner.ctaTexts[Page.DEFAULT.id]

    /**
     * Uses the same lookup order as resolveCtaText: for a page id P it tries "APPS_P", then
     * "APPS", then P, then the default page id, and returns null if none of them is present.
     */
    private fun resolveCtaSubText(banner: Banner): String? =
        banner.ctaSubTexts["APPS_${pageName.id}"]
            ?: banner.ctaSubTexts["APPS"]
            ?: banner.ctaSubTexts[pageName.id]
            ?: banner.ctaSubTexts[Page.DEFAULT.id]
}
