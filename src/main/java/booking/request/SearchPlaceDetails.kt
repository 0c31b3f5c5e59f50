/*
 * Carries a place's identity, location and search radius. The three Optional fields default to
 * Absent, so callers must use named arguments to skip searchText while still passing latitude and
 * longitude.
 */
package booking.request

import com.apollographql.apollo.api.Optional

data class SearchPlaceDetails(
    val radiusInMiles: Int,
    val name: String,
    val id: String,
    val type: String,
    val city: String,
    val subdivision: String,
    val country: String,
    val searchText: Optional<String?> = Optional.Absent,
    val latitude: Double,
    val longitude: Double,
    val recentlyBooked: Optional<RecentlyInteracted?> = Optional.Absent,
    val recentlyViewed: Optional<RecentlyInteracted?> = Optional.Absent
)
