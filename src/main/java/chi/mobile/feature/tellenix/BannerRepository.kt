/*
 * Supplies a flow of at most one banner picked for a page and the current guest. A cold flow
 * fetches the full banner list, an adapter keeps only banners whose type is "tellenix", and
 * combine pairs that list with the guest profile flow so selection re-runs whenever either side
 * emits. Selection turns the guest's card products into a prospect label and then tries tags from
 * most to least specific. If the fetch throws, the error is logged and nothing is emitted, so the
 * combined flow never emits either.
 */
package chi.mobile.feature.tellenix

import app.booking.model.Banner
import app.guestprofile.GuestProfileFlowService
import app.guestprofile2.GuestProfile2
import app.network2.ItemListFetcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import logging.Logger2

class BannerRepository(
    private val bannerService: ItemListFetcher,
    private val guestService: GuestProfileFlowService
) {

    /**
     * Being a cold flow, this fetches again for every collector, and it emits at most once per
     * collection.
     */
    private val allBanners: Flow<Array<Banner>> = flow {
        try {
            val banners = bannerService.fetch().toTypedArray()
            emit(banners)
        } catch (exception: Exception) {
            Logger2.errorWithThrowable("BannerRepository", "Failed to fetch tellenix banners.", exception)
        }
    }

    fun getTellenixBanner(
        page: TellenixPage = TellenixPage.DEFAULT,
        allowFallback: Boolean = true,
        allowGuest: Boolean = false
    ): Flow<Banner?> {
        val tellenixBannersFlow =
            TellenixBannerFlow(allBanners)
        // combine waits until both flows have emitted once; after that, each new profile is
        // matched against the latest filtered list.
        return tellenixBannersFlow.combine(guestService.profileFlow()) { banners, guest ->
            BannerSelector(allowGuest, allowFallback, page).select(banners, guest)
        }
    }

    /**
     * Adapts a [Flow] of all banners and returns only tellenix banners.
     */
    private class TellenixBannerFlow(
        private val source: Flow<Array<Banner>>
    ) : Flow<List<Banner>> {
        override suspend fun collect(collector: FlowCollector<List<Banner>>) {
            source.collect(TellenixBannerCollector(collector))
        }

        private class TellenixBannerCollector(
            private val collector: FlowCollector<List<Banner>>
        ) : FlowCollector<Array<Banner>> {
            override suspend fun emit(value: Array<Banner>) {
                // The type check is exact and case-sensitive, unlike the tag matching in
                // findByTag.
                collector.emit(value.filter { it.bannerType == "tellenix" })
            }
        }
    }

    private class BannerSelector(
        private val allowGuest: Boolean,
        private val allowFallback: Boolean,
        private val page: TellenixPage
    ) {

        private val guestProspect = "no-card"
        private val feeProspect = "cp-fee-card"
        private val noFeeProspect = "cp-no-fee-card"

        fun select(banners: List<Banner>, guest: GuestProfile2?): Banner? {
            // Stays "no-card" unless the profile has a tellenix card with a known product type; FEE
            // wins when both types are listed.
            var tellenix = guestProspect
            when {
                guest?.hasTellenixCard == true -> {
                    when {
                        guest.tellenixProductTypes.contains("FEE") -> tellenix = feeProspect
                        guest.tellenixProductTypes.contains("NOFEE") -> tellenix = noFeeProspect
                    }
                }
            }

            return when {
                // With allowGuest true but no profile, country is null, so the branch below still
                // returns null.
                allowGuest || guest != null -> {
                    val country = guest?.address?.country

                    // Only a guest whose country is "US" gets past here.
                    return if (country != "US") {
                        null
                    } else findByTag(banners,"APPS_${page.id}_${tellenix}")
                            ?: findByTag(banners,"APPS_${page.id}_${tellenix}")
                            ?: findByTag(banners, "${page.id}_$tellenix")
                            ?: when {
                                allowFallback -> findByTag(banners, tellenix)
                                else -> null
                            }
                }

                else -> null
            }
        }

        /**
         * Returns the first banner in list order that has any tag equal to the given tag, ignoring
         * case, or null.
         */
        private fun findByTag(banners: List<Banner>, tag: String) = banners.find { banner ->
            banner.tags.any { it.equals(tag, true) }
        }
    }

    companion object

}
