/*
 * Holds what the filter screen shows: amenity and brand sections, the distance, price and rating
 * models, and a matching hotel count, defaulting to an empty state.
 */
package chi.mobile.feature.search.filter.main

import amenityfilter.AmenityFilterSection
import app.search.filter.BrandFilterSection
import distance.DistanceFilterModel
import app.pricefilter.PriceFilterModel
import range.Ranges
import ratingfilter.RatingFilterModel

data class FiltersViewState(
    val amenityFilterSectionList: List<AmenityFilterSection> = emptyList(),
    val brandFilterSectionList: List<BrandFilterSection> = emptyList(),
    val distanceFilterModel: DistanceFilterModel = DistanceFilterModel(),
    val priceFilterModel: PriceFilterModel = PriceFilterModel(Ranges.of(0f, 0f)),
    val ratingFilterModel: RatingFilterModel = RatingFilterModel(),
    val matchingHotels: Int = 0,
)
