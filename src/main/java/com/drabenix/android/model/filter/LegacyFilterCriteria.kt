/*
 * Holds a set of search filters as a mutable parcelable value with defaults.
 */
package com.drabenix.android.model.filter

import android.os.Parcelable
import com.drabenix.android.model.enums.AmenityFilter
import com.drabenix.android.model.enums.Brand
import com.drabenix.android.model.enums.StarRating
import java.util.EnumSet
import kotlinx.parcelize.Parcelize

/**
 * Defaults are distance 30, all ratings, empty brand and amenity sets, and a PriceFilter with no
 * bounds, whose isFiltering is false.
 */
@Parcelize
data class LegacyFilterCriteria(
    var distance: Int = 30,
    var isOnlyAvailable: Boolean = false,
    var rating: StarRating = StarRating.ALL,
    var brands: Set<Brand> = EnumSet.noneOf(Brand::class.java),
    var amenities: Set<AmenityFilter> = EnumSet.noneOf(AmenityFilter::class.java),
    var priceFilter: PriceFilter? = PriceFilter()
) : Parcelable
