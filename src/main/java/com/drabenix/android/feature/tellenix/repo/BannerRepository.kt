/*
 * Supplies the banner for a page and guest by combining a cached-then-fetched banner list with the
 * guest profile stream. allBanners emits the persisted list, then fetches and stores a new list
 * only when it differs; fetch failures are logged and the flow ends with whatever was cached.
 * getTellenixBanner keeps tellenix-type banners, derives a card type from the profile, and picks
 * the first banner whose tags match.
 */
package com.drabenix.android.feature.tellenix.repo

import androidx.lifecycle.asFlow
import app.booking.model.Banner
import banner.BannerService
import com.drabenix.android.feature.guest.manager.GuestProfileManager
import com.drabenix.androidcommon.util.Logger2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import chi.mobile.feature.tellenix.TellenixPage as Page
import persistence.PersistenceManager

class BannerRepository(
    private val bannerService: BannerService,
    private val guestDataManager: GuestProfileManager,
    private val persistenceManager: PersistenceManager
) {
    companion object

    // Emits the cached banners first, then the fetched ones if they differ from the cache.
    private val allBanners: Flow<Array<Banner>> = flow {
        // The flow is cold, so every collector re-reads the cache and calls the service again.
        val cachedBanners= persistenceManager.get("banners", Array<Banner>::class.java)
        if (cachedBanners != null) {
            emit(cachedBanners)
        }
        try {
            val bannersToCache = bannerService.getBanners().toTypedArray()
            // With no cache, the null receiver never equals the fetched array, so a first fetch is
            // stored and emitted even when it is empty.
            if (!cachedBanners.contentEquals(bannersToCache)) {
                persistenceManager.put("banners", bannersToCache, 3600000L)
                emit(bannersToCache)
            }
        } catch (e: Exception) {
            Logger2.error("BannerRepository", "Failed to fetch tellenix banners.", e)
        }
    }

    fun getTellenixBanner(page: Page, allowFallback: Boolean): Flow<Banner?> {
        // combine emits nothing until both the banner flow and the profile LiveData have produced
        // a value, then re-runs the selection on each new value from either.
        return allBanners.map { allBanners -> allBanners.filter { it.bannerType == "tellenix" } }
            .combine(guestDataManager.guestProfileLiveData.asFlow()) { banners, guestProfile ->
                val cardType = when {
                    // FEE is tested before NOFEE, so a profile listing both yields cp-fee-card,
                    // and a null profile yields no-card.
                    guestProfile?.hasTellenixCard == true && guestProfile.tellenixProductTypes.contains("FEE") -> "cp-fee-card"
                    guestProfile?.hasTellenixCard == true && guestProfile.tellenixProductTypes.contains("NOFEE") -> "cp-no-fee-card"
                    else -> "no-card"
                }
                // The most specific tag wins: for page id home with no card, the order is
                // APPS_home_no-card, then home_no-card, then no-card only when allowFallback is
                // true.
                banners.find { banner -> banner.tags.any { tag -> tag.equals("APPS_${page.id}_${cardType}",ignoreCase = true) } }
                    ?: banners.find { banner -> banner.tags.any { tag -> tag.equals("${page.id}_${cardType}",ignoreCase = true) } }
                    ?: if (allowFallback) {
                        banners.find { banner -> banner.tags.any { tag -> tag.equals(cardType , ignoreCase = true) } }
                    } else {
                        null
                    }
            }
    }
}
