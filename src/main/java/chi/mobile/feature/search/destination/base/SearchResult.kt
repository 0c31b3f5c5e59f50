/*
 * Models the kinds of entries a ViewState suggestion list can hold: the raw query, a cleared
 * marker, or lists of points of interest, favorite hotels, recent searches or past reservations.
 */
package chi.mobile.feature.search.destination.base

import app.hotel.model3.HotelCore
import app.places.Poi
import app.search.model.ReservationSummary2

sealed interface SearchResult {

    data class DirectQuery(
        val query: String,
    ) : SearchResult

    /**
     * It holds no data, so a single shared instance serves every use.
     */
    object Cleared : SearchResult

    data class PointsOfInterest(
        val query: String,
        val placeType: String,
        val poiList: List<Poi>,
    ) : SearchResult

    data class FavoriteHotels(
        val hotels: List<HotelCore>,
    ) : SearchResult

    data class RecentlySearchedDestinations(
        val recentlySearchedDestinations: List<RecentlySearchedDestinationItem>,
    ) : SearchResult

    data class PreviouslyBooked(
        val reservationSummaries: List<ReservationSummary2>,
    ) : SearchResult
}
