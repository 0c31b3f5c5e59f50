package booking.request

import qx.a0_2

/**
 * Only searchText, recentlyBooked and recentlyViewed have defaults; the caller must supply every
 * other field.
 */
data class SearchPlaceDetails(
    val radiusInMiles: Int,
    val name: String,
    val id: String,
    val type: String,
    val city: String,
    val subdivision: String,
    val country: String,
    val searchText: a0_2<String> = a0_2.a_2.b,
    val latitude: Double,
    val longitude: Double,
    val recentlyBooked: a0_2<RecentlyInteracted> = a0_2.a_2.b,
    val recentlyViewed: a0_2<RecentlyInteracted> = a0_2.a_2.b
)
