package com.drabenix.android.model

import com.drabenix.android.model.enums.AmenityFilter
import com.drabenix.android.model.enums.Brand
import java.util.HashSet

/**
 * Data class to hold hotel search preferences.
 */
data class HotelSearchPreferences(
    var savedBrands: Set<Brand> = HashSet(),
    var savedAmenities: Set<AmenityFilter> = HashSet()
)
