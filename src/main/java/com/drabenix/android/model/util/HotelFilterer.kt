/*
 * Narrows a hotel list by legacy filter criteria and tallies how many remaining hotels carry each
 * brand and amenity. filterHotels folds an ordered chain of tasks over an immutable
 * HotelFilterState. Each filter task moves rejected hotels from the matched list to the unmatched
 * list, and each counting task writes a tally map into the state. Because of the task order, brand
 * counts cover hotels that passed the price, distance, rating and amenity filters but not yet the
 * brand filter, while amenity counts cover the fully filtered list.
 */
package com.drabenix.android.model.util

import com.drabenix.android.model.HotelInfo
import com.drabenix.android.model.enums.AmenityFilter
import com.drabenix.android.model.enums.Brand
import com.drabenix.android.model.enums.StarRating
import com.drabenix.android.model.filter.LegacyFilterCriteria
import com.drabenix.android.model.filter.PriceFilter
import com.drabenix.androidcommon.util.StringUtils
import com.drabenix.androidcommon.util.UnboxingUtils
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.EnumMap

class HotelFilterer {

    /**
     * The fold starts with every hotel matched and none unmatched, so each input hotel ends in
     * exactly one output list. Moving CountBrandsTask after the brand filter would leave only the
     * selected brands counted.
     */
    fun filterHotels(hotels: List<HotelInfo>, criteria: LegacyFilterCriteria) =
        listOf(
            FilterTask(PriceHotelFilter()),
            FilterTask(DistanceHotelFilter()),
            FilterTask(RatingHotelFilter()),
            FilterTask(AmenityHotelFilter()),
            CountBrandsTask(),
            FilterTask(BrandHotelFilter()),
            CountAmenitiesTask(),
        ).fold(
            HotelFilterState(criteria = criteria, matchedHotelList = hotels),
            { state, task -> task.execute(state) },
        ).run {
            HotelFilterResult(
                matchedHotelList = matchedHotelList,
                unmatchedHotelList = unmatchedHotelList,
                amenityFilterQuantityMap = amenityFilterQuantityMap,
                brandFilterQuantityMap = brandFilterQuantityMap,
            )
        }

    private interface Task {
        fun execute(state: HotelFilterState): HotelFilterState
    }

    /**
     * Only the currently matched hotels are tested, so a hotel rejected earlier is never
     * re-tested, and rejects are appended in the order the filters removed them.
     */
    private class FilterTask(private val hotelFilter: HotelFilter) : Task {
        override fun execute(state: HotelFilterState): HotelFilterState {
            val (matched, unmatched) = state.matchedHotelList.partition { hotelFilter.accept(it, state.criteria) }
            return state.copy(
                matchedHotelList = matched,
                unmatchedHotelList = state.unmatchedHotelList + unmatched,
            )
        }
    }

    private class PriceHotelFilter : HotelFilter {
        private fun acceptPoints(hotel: HotelInfo, priceFilter: PriceFilter): Boolean =
            hotel.lowestRate?.loyaltyRedemptionAmount
                ?.amount
                ?.toBigDecimal()
                ?.isInRange(priceFilter.minPrice, priceFilter.maxPrice) == true

        private fun acceptPrice(hotel: HotelInfo, priceFilter: PriceFilter): Boolean =
            hotel.lowestRate
                ?.totalAmount
                ?.amountBeforeTax
                ?.isInRange(priceFilter.minPrice, priceFilter.maxPrice) == true

        // Bounds are widened to whole units before comparing.
        private fun BigDecimal.isInRange(
            min: BigDecimal?,
            max: BigDecimal?,
        ) = (min == null || this >= min.setScale(0, RoundingMode.FLOOR)) &&
            (max == null || this <= max.setScale(0, RoundingMode.CEILING))

        /**
         * A missing price filter, or one whose isFiltering is false, yields null, and null !=
         * false is true, so every hotel passes. When the filter is active, either the pre-tax
         * total or the redemption amount may fall in range. A hotel with no lowest rate fails both
         * checks. With a min of 99.60 and a max of 150.20, the bounds become 99 and 151, so a
         * total of 150.50 passes.
         */
        override fun accept(
            hotel: HotelInfo,
            criteria: LegacyFilterCriteria,
        ) = criteria.priceFilter
            ?.takeIf { it.isFiltering }
            ?.let { priceFilter -> acceptPrice(hotel, priceFilter) || acceptPoints(hotel, priceFilter) } != false
    }

    /**
     * A hotel passes when no amenities are requested or it has no amenity list. Otherwise each
     * mapped code, or the raw code when isEmpty2 holds for the mapped one, is resolved by
     * fromCode, and unresolved codes are dropped. The hotel must hold every requested amenity.
     */
    private class AmenityHotelFilter : HotelFilter {
        override fun accept(
            hotel: HotelInfo,
            criteria: LegacyFilterCriteria,
        ) = (criteria.amenities == null || hotel.amenities == null) ||
            hotel.amenities
                .mapNotNullTo(mutableSetOf<AmenityFilter>()) { amenity ->
                    AmenityMappingUtil.getMappedAmenity(amenity)
                        .takeUnless { StringUtils.isEmpty2(it) }
                        .let { code -> AmenityFilter.fromCode(code ?: amenity) }
                }
                .containsAll(criteria.amenities)
    }

    /**
     * The bound is inclusive: a hotel exactly at the selected distance passes.
     */
    private class DistanceHotelFilter : HotelFilter {
        override fun accept(
            hotel: HotelInfo,
            criteria: LegacyFilterCriteria,
        ) = hotel.milesFromSearchLocation <= criteria.distance
    }

    /**
     * The rating is rounded half-even to one decimal before comparing, so 3.85 becomes 3.8 and
     * 3.95 becomes 4.0.
     */
    private class RatingHotelFilter : HotelFilter {
        override fun accept(
            hotel: HotelInfo,
            criteria: LegacyFilterCriteria,
        ) = StarRating.ALL == criteria.rating ||
            hotel.ratingValue
                .toBigDecimal()
                .setScale(1, RoundingMode.HALF_EVEN)
                .toFloat() >= criteria.rating.value
    }

    /**
     * Selecting no brands or every brand disables this filter, so hotels whose codes map to no
     * brand pass. Under a partial selection they are rejected.
     */
    private class BrandHotelFilter : HotelFilter {
        override fun accept(
            hotel: HotelInfo,
            criteria: LegacyFilterCriteria,
        ) = when {
            criteria.brands.isEmpty() -> true
            criteria.brands.containsAll(Brand.values().toList()) -> true
            else -> Brand.forBrandCode(hotel.brandCode, hotel.productCode).let { brand ->
                when {
                    brand != null -> criteria.brands.contains(brand)
                    else -> false
                }
            }
        }
    }

    /**
     * Only brands with at least one hotel get an entry. Hotels whose codes resolve to no brand are
     * not counted.
     */
    private class CountBrandsTask : Task {
        override fun execute(state: HotelFilterState): HotelFilterState =
            EnumMap<Brand, Int>(Brand::class.java).apply {
                state.matchedHotelList.forEach { hotelInfo ->
                    Brand.values().forEach { brand ->
                        if (Brand.forBrandCode(hotelInfo.brandCode, hotelInfo.productCode) == brand) {
                            this[brand] = UnboxingUtils.unboxInt(this[brand]) + 1
                        }
                    }
                }
            }.run { state.copy(brandFilterQuantityMap = this) }
    }

    /**
     * This task runs last, so it counts only hotels that passed every filter. Amenities with no
     * hotels get no entry.
     */
    private class CountAmenitiesTask : Task {
        override fun execute(state: HotelFilterState): HotelFilterState =
            EnumMap<AmenityFilter, Int>(AmenityFilter::class.java).apply {
                state.matchedHotelList.forEach { hotelInfo ->
                    AmenityFilter.values().forEach { amenity ->
                        if (hotelInfo.hasAmenity(amenity)) {
                            this[amenity] = UnboxingUtils.unboxInt(this[amenity]) + 1
                        }
                    }
                }
            }.run { state.copy(amenityFilterQuantityMap = this) }

        /**
         * Only the mapped code is compared, without AmenityHotelFilter's raw-code fallback, so the
         * two can judge the same amenity differently.
         */
        private fun HotelInfo.hasAmenity(amenityFilter: AmenityFilter): Boolean =
            amenities.any {
                it.let(AmenityMappingUtil::getMappedAmenity).let(amenityFilter.code::equals)
            }
    }

    /**
     * Each task returns a modified copy and leaves the state it received unchanged.
     */
    data class HotelFilterState(
        val criteria: LegacyFilterCriteria,
        val matchedHotelList: List<HotelInfo> = emptyList(),
        val unmatchedHotelList: List<HotelInfo> = emptyList(),
        val amenityFilterQuantityMap: Map<AmenityFilter, Int> = emptyMap(),
        val brandFilterQuantityMap: Map<Brand, Int> = emptyMap(),
    )

    data class HotelFilterResult(
        val matchedHotelList: List<HotelInfo>,
        val unmatchedHotelList: List<HotelInfo>,
        val amenityFilterQuantityMap: Map<AmenityFilter, Int> = emptyMap(),
        val brandFilterQuantityMap: Map<Brand, Int> = emptyMap(),
    )

    private interface HotelFilter {
        fun accept(
            hotel: HotelInfo,
            criteria: LegacyFilterCriteria,
        ): Boolean
    }

    /**
     * Adds one per requested amenity, one per selected brand unless every brand is selected, and
     * one each for a rating other than ALL, an active price filter and a distance below the search
     * radius. For example, 2 amenities, a partial selection of 3 brands, a set rating, no price
     * filter and a distance equal to the radius give 2 + 3 + 1 = 6.
     */
    fun getFiltersAppliedCount(
        legacyFilterCriteria: LegacyFilterCriteria,
        searchRadius: Int,
    ) = (legacyFilterCriteria.amenities?.size ?: 0).let { totalFiltersApplied ->
        legacyFilterCriteria.brands
            ?.let { brands ->
                brands.takeUnless {
                    it.size >= Brand.values().size
                }
            }
            ?.let { brands -> totalFiltersApplied + brands.size }
            ?: totalFiltersApplied
    }
        .plus(if (legacyFilterCriteria.rating != StarRating.ALL) 1 else 0)
        .plus(
            if (
                legacyFilterCriteria.priceFilter
                    ?.takeIf { it.isFiltering } != null
            ) 1 else 0,
        )
        .plus(
            if (
                legacyFilterCriteria.distance < searchRadius
            ) 1 else 0,
        )
}
