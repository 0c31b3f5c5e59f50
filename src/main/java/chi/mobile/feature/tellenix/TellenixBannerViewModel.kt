/*
 * Turns the banner chosen by the repository into view state, or into null when no banner matches,
 * using the configured page and fallback flag. allowGuest is left at its default, so a null
 * profile yields no banner. Title and description are read from the banner's keyed text maps
 * through the same four-step lookup.
 */
package chi.mobile.feature.tellenix

import app.booking.model.Banner
import app.viewmodel2.ScopedViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class TellenixBannerViewModel(
    val tellenixConfiguration: TellenixConfiguration,
    bannerRepository: BannerRepository
) : ScopedViewModel() {
    /**
     * Each collector of this flow starts a new repository flow, and so a new banner fetch.
     */
    val banners: Flow<TellenixBannerViewState?> = bannerRepository.getTellenixBanner(
        tellenixConfiguration.pageName,
        tellenixConfiguration.allowFallback
    ).map { banner ->
        when {
            banner != null -> TellenixBannerViewState(
                banner,
                banner.title,
                banner.teaserText,
                banner.mobileBodyHtml,
                banner.mobileBodyText,
                banner.imageUrl,
                banner.imageAltText,
                getDescription(banner),
                getTitle(banner),
                banner.statementCreditAmount,
                banner.pointsOfferValue,
                tellenixConfiguration.grandTotal,
                "USD" != tellenixConfiguration.currencyCode
            )
            else -> null
        }
    }

    /**
     * Keys are tried in order: "APPS_<page id>" and "APPS" (both ignoring case), then the page id,
     * then the DEFAULT page id. The first non-null value wins, and the result is null if none is
     * found.
     */
    private fun getTitle(input: Banner): String? {
        val ctaSubTexts = input.ctaSubTexts
        val appName = "APPS_${tellenixConfiguration.pageName.id}"
        var title = ctaSubTexts.entries.firstOrNull { it.key.equals(appName, ignoreCase = true) }?.value

        when {
            title == null -> {
                title = ctaSubTexts.entries.firstOrNull { it.key.equals("APPS", ignoreCase = true) }?.value

                when {
                    title == null -> {
                        // These last two lookups are exact-key map reads, so they are
                        // case-sensitive, unlike the two before them.
                        title = ctaSubTexts[tellenixConfiguration.pageName.id]

                        when {
                            title == null -> title = ctaSubTexts[TellenixPage.DEFAULT.id]
                        }
                    }
                }
            }
        }

        return title
    }

    /**
     * Uses the same key order as getTitle, but reads ctaTexts instead of ctaSubTexts.
     */
    private fun getDescription(input: Banner): String? {
        val ctaTexts = input.ctaTexts
        val appName = "APPS_${tellenixConfiguration.pageName.id}"
        var description = ctaTexts.entries.firstOrNull { it.key.equals(appName, ignoreCase = true) }?.value

        when {
            description == null -> {
                description = ctaTexts.entries.firstOrNull { it.key.equals("APPS", ignoreCase = true) }?.value

                when {
                    description == null -> {
                        description = ctaTexts[tellenixConfiguration.pageName.id]

                        when {
                            description == null -> description = ctaTexts[TellenixPage.DEFAULT.id]
                        }
                    }
                }
            }
        }

        return description
    }

}
