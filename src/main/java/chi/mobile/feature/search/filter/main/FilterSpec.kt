/*
 * Holds a search's filter choices as an immutable value; activeFilterCount derives a count from
 * them, and keepPriceOnly returns a copy with the other filters reset.
 */
package chi.mobile.feature.search.filter.main

import distance.DistanceFilterModel
import app.pricefilter.PriceFilterModel
import ratingfilter.RatingFilterModel

data class FilterSpec(
    val amenityCodes: Set<String> = emptySet(),
    val brandCodes: Set<BrandFilterModel> = emptySet(),
    val price: PriceFilterModel = PriceFilterModel(),
    val rating: RatingFilterModel = RatingFilterModel(),
    val distance: DistanceFilterModel = DistanceFilterModel(),
) {
    /**
     * Each amenity code and brand entry adds one, and price, rating and distance add one each when
     * they apply; e.g. 2 amenities, 1 brand and a narrowed price give 4.
     */
    val activeFilterCount: Int
        get() {
            var count = amenityCodes.size + brandCodes.size
            if (price.isRangeNarrowed) {
                count++
            }
            if (rating.isActive) {
                count++
            }
            return if (distance.isBelowDefault) count + 1 else count
        }

    val hasActiveFilters: Boolean get() = activeFilterCount > 0

    /**
     * Price stays, but its value is set to its valueRange.
     */
    fun keepPriceOnly(): FilterSpec = copy(
        amenityCodes = emptySet(),
        brandCodes = emptySet(),
        price = price.copy(
            value = price.valueRange,
        ),
        rating = RatingFilterModel(),
        distance = DistanceFilterModel(),
    )
}
