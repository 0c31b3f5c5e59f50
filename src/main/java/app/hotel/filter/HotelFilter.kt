/*
 * Narrows a list of hotel summaries to those that meet a FilterSpec, and counts brands and
 * amenities among the hotels that remain. filterHotels runs an ordered list of stages, passing
 * each one the HotelFilterState returned by the previous stage. Predicate stages split the
 * still-matched hotels into kept and eliminated lists. Counter stages only fill a count map and
 * leave both lists unchanged. Reordering the stages changes which hotels each count covers.
 */
package app.hotel.filter

import app.hotel.Brand2
import app.hotel.summary.HotelSummary
import app.hotel.summary.PricingState
import app.pricefilter.PriceFilterModel
import chi.mobile.feature.search.filter.main.FilterSpec
import decimal.Decimal
import decimal.RoundingStrategy
import decimal.orZero
import decimal.toDecimal
import hotel.domain.Amenity
import hotel.domain.StayLimit

class HotelFilter {
  fun filterHotels(hotels: List<HotelSummary>, spec: FilterSpec): HotelFilterResult {
    // Pipeline: each predicate stage moves hotels that fail it from the matched list to the
    // unmatched list; later stages only see the still matched hotels. BrandCounter runs before
    // BrandFilter, so brand counts ignore the brand selection; AmenityCounter runs last.
    val pipeline: List<FilterStage> =
        listOf(
            PredicateStage(PriceFilter()),
            PredicateStage(DistanceFilter()),
            PredicateStage(RatingFilter()),
            PredicateStage(AmenityFilter()),
            BrandCounter(),
            PredicateStage(BrandFilter()),
            AmenityCounter(),
        )
    // Every input hotel starts in the matched list, and both count maps stay empty until their
    // counter stage runs.
    var state = HotelFilterState(criteria = spec, matchedHotelList = hotels)
    pipeline.forEach { state = it.apply(state) }
    return HotelFilterResult(
        matchedHotelList = state.matchedHotelList,
        unmatchedHotelList = state.unmatchedHotelList,
        amenityFilterQuantityMap = state.amenityFilterQuantityMap,
        brandFilterQuantityMap = state.brandFilterQuantityMap,
    )
  }

  /**
   * Immutable snapshot of the pipeline; each stage returns a modified copy rather than mutating
   * it.
   */
  data class HotelFilterState(
      val criteria: FilterSpec,
      /** Hotels still matching all active filters so far; used as input to the next stage. */
      val matchedHotelList: List<HotelSummary> = emptyList(),
      /** Hotels eliminated by a previous stage. */
      val unmatchedHotelList: List<HotelSummary> = emptyList(),
      val amenityFilterQuantityMap: Map<Amenity, Int> = emptyMap(),
      val brandFilterQuantityMap: Map<Brand2, Int> = emptyMap(),
  )

  data class HotelFilterResult(
      val matchedHotelList: List<HotelSummary>,
      val unmatchedHotelList: List<HotelSummary>,
      val amenityFilterQuantityMap: Map<Amenity, Int>,
      val brandFilterQuantityMap: Map<Brand2, Int>,
  )

  private interface FilterStage {
    fun apply(state: HotelFilterState): HotelFilterState
  }

  private interface HotelPredicate {
    fun matches(hotel: HotelSummary, criteria: FilterSpec): Boolean
  }

  private class PriceFilter : HotelPredicate {
    /**
     * When the price range is not narrowed, every hotel passes. Otherwise a hotel passes if either
     * its nightly average before taxes and fees or its nightly average before tax lies in range.
     * Hotels without Available pricing fail.
     */
    override fun matches(hotel: HotelSummary, criteria: FilterSpec): Boolean {
      val priceFilter = criteria.price.takeIf { it.isRangeNarrowed }
      return priceFilter == null ||
          matchesBaseRate(hotel, priceFilter) ||
          matchesRoomRate(hotel, priceFilter)
    }

    private fun matchesBaseRate(hotel: HotelSummary, priceFilter: PriceFilterModel): Boolean {
      val availableRate = hotel.rateStatus as? PricingState.Available ?: return false
      val baseRate = availableRate.pricing.roomStayCharges.avgNightlyBeforeTaxFees ?: return false

      // Both bounds pass through Float before becoming Decimal.
      return isWithinRange(
          value = baseRate,
          min = priceFilter.value.start.toFloat().toDecimal(),
          max = priceFilter.value.endInclusive.toFloat().toDecimal(),
      )
    }

    private fun matchesRoomRate(hotel: HotelSummary, priceFilter: PriceFilterModel): Boolean {
      val availableRate = hotel.rateStatus as? PricingState.Available ?: return false
      val roomRate = availableRate.pricing.roomStayCharges.avgNightlyBeforeTax ?: return false

      return isWithinRange(
          value = roomRate,
          min = priceFilter.value.start.toFloat().toDecimal(),
          max = priceFilter.value.endInclusive.toFloat().toDecimal(),
      )
    }

    // The bounds are widened to whole numbers before comparing: the minimum is floored and the
    // maximum is ceiled. A missing bound does not limit the range.
    private fun isWithinRange(value: Decimal, min: Decimal?, max: Decimal?): Boolean {
      // For example, a range of 49.5 to 120.2 becomes 49 to 121, so a rate of 120.5 still matches.
      val lower = min?.withScale(0, RoundingStrategy.Floor)
      val higher = max?.withScale(0, RoundingStrategy.Ceiling)
      return (lower == null || value >= lower) && (higher == null || value <= higher)
    }
  }

  private class AmenityFilter : HotelPredicate {
    override fun matches(hotel: HotelSummary, criteria: FilterSpec): Boolean {
      // An empty selection accepts every hotel. Otherwise each hotel code is canonicalised, and
      // codes Amenity does not recognise are dropped. The hotel must then hold every selected
      // code. A code listed in two groups, such as POLB, takes the first group in map order.
      return if (criteria.amenityCodes.isNotEmpty()) {
        val hotelAmenities =
            hotel.amenities.mapNotNull {
              val canonicalCode = AmenityCodeMapper.canonicalAmenityCode(it)
              Amenity.fromCode(canonicalCode)?.code
            }.toSet()

        hotelAmenities.containsAll(criteria.amenityCodes)
      } else {
        true
      }
    }
  }

  private class RatingFilter : HotelPredicate {
    override fun matches(hotel: HotelSummary, criteria: FilterSpec): Boolean {
      val stayLimit = criteria.rating.selection.limit
      // With a limit other than ALL, a missing rating counts as zero. If the limit were 4.5, a
      // rating of 4.499 would floor to 4.49 and fail.
      return if (StayLimit.ALL == stayLimit) {
        true
      } else {
        // The hotel's rating is floored to two decimal places before comparing.
        hotel.rating?.value
            .orZero()
            .withScale(2, RoundingStrategy.Floor)
            .compareTo(criteria.rating.selection.limit.value.toDecimal()) >= 0
      }
    }
  }

  private class DistanceFilter : HotelPredicate {
    override fun matches(hotel: HotelSummary, criteria: FilterSpec): Boolean {
      // A missing distance counts as zero, so such hotels pass any distance limit; the comparison
      // includes the limit itself.
      val hotelDistance = hotel.distance?.value
      return hotelDistance.orZero() <= criteria.distance.distance.toDecimal()
    }
  }

  private class AmenityCounter : FilterStage {
    override fun apply(state: HotelFilterState): HotelFilterState {
      val amenityCounts = mutableMapOf<Amenity, Int>()

      // Counts only hotels that survived every filter so far. A hotel adds at most one to each
      // amenity, even if several of its codes share that canonical form. Amenities with no hotels
      // are absent from the map rather than zero.
      state.matchedHotelList.forEach { hotel ->
        Amenity.entries.forEach { amenity ->
          if (hotelHasAmenity(hotel, amenity)) {
            amenityCounts[amenity] = (amenityCounts[amenity] ?: 0) + 1
          }
        }
      }
      return state.copy(amenityFilterQuantityMap = amenityCounts)
    }

    companion object {
      /**
       * Compares the canonical code directly with Amenity.code, without the Amenity.fromCode
       * lookup that AmenityFilter uses.
       */
      private fun hotelHasAmenity(hotelInfo: HotelSummary, filter: Amenity): Boolean {
        return hotelInfo.amenities.any { hotelAmenityCode ->
          val canonicalCode = AmenityCodeMapper.canonicalAmenityCode(hotelAmenityCode)
          filter.code == canonicalCode
        }
      }
    }
  }

  private class BrandFilter : HotelPredicate {
    override fun matches(hotel: HotelSummary, criteria: FilterSpec): Boolean {
      // Selecting no brands, or as many brands as Brand2 has entries, disables brand filtering.
      return if (criteria.brandCodes.isEmpty() || criteria.brandCodes.size == Brand2.entries.size) {
        true
      } else {
        // Hotels whose brand and product codes resolve to no Brand2 fail whenever brand filtering
        // is active. A selection matches only when both codes are equal.
        val matchingBrand = Brand2.fromCodes(hotel.brandCode, hotel.productCode)
        matchingBrand != null &&
            criteria.brandCodes.any {
              it.brandCode == matchingBrand.brandCode && it.productCode == matchingBrand.productCode
            }
      }
    }
  }

  private class BrandCounter : FilterStage {
    override fun apply(state: HotelFilterState): HotelFilterState {
      val brandCounts = mutableMapOf<Brand2, Int>()

      // Runs before BrandFilter, so counts reflect the other filters but not the brand selection.
      // Hotels whose codes resolve to no brand are not counted.
      state.matchedHotelList.forEach { hotel ->
        Brand2.entries.forEach { brand ->
          if (Brand2.fromCodes(hotel.brandCode, hotel.productCode) == brand) {
            brandCounts[brand] = (brandCounts[brand] ?: 0) + 1
          }
        }
      }

      return state.copy(brandFilterQuantityMap = brandCounts)
    }
  }

  private class PredicateStage(private val predicate: HotelPredicate) : FilterStage {
    override fun apply(state: HotelFilterState): HotelFilterState {
      // groupBy keeps input order within each group. A missing key means no hotel landed on that
      // side, hence orEmpty. Newly eliminated hotels are appended after those dropped by earlier
      // stages.
      val predicateMap: Map<Boolean, List<HotelSummary>> =
          state.matchedHotelList.groupBy { hotel -> predicate.matches(hotel, state.criteria) }
      return state.copy(
          matchedHotelList = predicateMap[true].orEmpty(),
          unmatchedHotelList = state.unmatchedHotelList + predicateMap[false].orEmpty(),
      )
    }
  }
}
