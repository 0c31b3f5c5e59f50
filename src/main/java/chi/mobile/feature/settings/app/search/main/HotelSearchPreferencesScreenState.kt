/*
 * An immutable snapshot of the screen. Its defaults are the empty state shown before the first
 * filter spec has been mapped.
 */
package chi.mobile.feature.settings.app.search.main

import amenity.filter.AmenityFilterSection
import filter.section.BrandFilterSection

public data class HotelSearchPreferencesScreenState(
    val isFiltering: Boolean = false,
    val amenityFilterSectionList: List<AmenityFilterSection> = emptyList(),
    val brandFilterSectionList: List<BrandFilterSection> = emptyList(),
)
