/*
 * Immutable hotel search filter settings whose defaults are distance 30, availability filtering
 * off, and empty brand and amenity sets.
 */
package hotel.search

import app.hotel.Brand2
import hotel.domain.Amenity
import hotel.domain.StayLimit

data class FilterCriteria(
    val distance: Int = 30,
    val isOnlyAvailable: Boolean = false,
    val rating: StayLimit = StayLimit.ALL,
    val brands: Set<Brand2> = emptySet(),
    val amenities: Set<Amenity> = emptySet(),
)
