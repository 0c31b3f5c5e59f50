/*
 * Pairs a recently searched destination with an optional location image for display.
 */
package chi.mobile.feature.search.destination.base

import configs.LocationImage2
import app.places.RecentlySearchedDestination2

data class RecentlySearchedDestinationItem(
    val value: RecentlySearchedDestination2,
    val image: LocationImage2?,
)
