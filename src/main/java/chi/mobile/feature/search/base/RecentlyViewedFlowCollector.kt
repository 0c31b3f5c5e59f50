/*
 * Adapts each emitted list of hotel summaries into RecentlyViewedHotel cards and forwards the
 * whole mapped list downstream. Favorite flags come from the guest profile's value at the moment
 * of each emission.
 */
package chi.mobile.feature.search.base

import app.banner.model.ImageSource
import app.hotel.model3.HotelSummaryBase
import chi.mobile.feature.search.recentlyviewed.RecentlyViewedHotel
import kotlinx.coroutines.flow.FlowCollector
import ui.displaytext.DisplayText

class RecentlyViewedFlowCollector<T>(
    private val downstream: FlowCollector<List<RecentlyViewedHotel>>,
    private val model: ActualSearchScreenModel
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // T must be a List of HotelSummaryBase. The cast checks only List at runtime, so a wrong
        // element type fails later, on access.
        val list = value as List<HotelSummaryBase>
        // This is a snapshot, so a later change to favorites shows up only on the next emission.
        val guestProfile = model.guestProfileFlowService.profileFlow().value
        val favorites = guestProfile?.favoriteHotels

        val items = list
            .map { hotel ->
                RecentlyViewedHotel(
                    code = hotel.code,
                    address = hotel.category,
                    name = DisplayText.string(hotel.name),
                    rating = hotel.destination,
                    brandProduct = hotel.chain,
                    // First two of city, state and country, joined into one text
                    locationDescription = hotel.category?.run {
                        // For example, city "Paris", a null subdivision and country "FR" give
                        // "Paris" plus an empty text, and the country is dropped.
                        DisplayText.joinList(listOf(city, subdivision, country).map { DisplayText.string(it.orEmpty()) }.take(2))
                            ?: DisplayText.none()
                    } ?: DisplayText.none(),
                    images = hotel.images?.preferenceKeys?.map {
                        // Path is "<code>/<size>/<name>"; empty when the code is blank or the size is missing
                        val cmsCode = hotel.images?.settings?.code?.takeIf { code -> code.isNotEmpty() }
                        // Code and breakdown are the same for every key, and only it.name differs
                        // between images.
                        val cmsImage = hotel.images?.settings?.breakdown
                        if (cmsCode != null && cmsImage != null) {
                            ImageSource.Remote("${cmsCode}/${cmsImage.large}/${it.name}")
                        } else {
                            ImageSource.Remote("")
                        }
                    } ?: emptyList(),
                    isFavorite = favorites?.contains(hotel.code) ?: false
                )
            }
        downstream.emit(items)
    }
}
