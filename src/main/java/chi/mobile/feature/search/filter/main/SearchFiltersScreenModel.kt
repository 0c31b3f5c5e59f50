/*
 * Keeps the filter selections as a FilterSpec in a StateFlow and combines them with the
 * repository's hotel list into a FiltersViewState. Each setter or toggle replaces one part of the
 * spec, and every change re-runs viewState. viewState filters the hotels, builds amenity and brand
 * sections with per-option match counts, and reports the number of matches. applyDistanceToContext
 * passes the chosen distance to the search context but only ever enlarges its radius.
 */
package chi.mobile.feature.search.filter.main

import amenityfilter.AmenityFilterOption
import amenityfilter.AmenityFilterSection
import amenityfilter.AmenityTitle
import app.search.filter.BrandFilterSection
import brandfilter.BrandTitle
import app.search.filter.Option
import strings.HotelStrings
import ui.displaytext.DisplayText
import hotel.domain.Amenity
import hotel.domain.DistanceUnit2
import hotel.domain.RatePlanType
import app.hotel.filter.HotelFilter
import app.hotel.Brand2
import app.banner.model.ImageSource
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import app.mvi.DataState
import app.prefs.SearchFilterState
import rating.RatingOption
import sn.HotelRepository
import app.screenmodel.ScreenModelOwner
import app.search4.SearchContextProvider

class SearchFiltersScreenModel(
  private val hotelRepository: HotelRepository,
  private val appPrefs: SearchFilterState,
  private val searchContextProvider: SearchContextProvider,
  initialValues: FilterSpec,
) : ScreenModelOwner {
  /**
   * Single source of truth for the current selections, and currentSpec reads it synchronously.
   */
  private val stateFlow = MutableStateFlow(initialValues)
  /**
   * Holds the count from the last non-loading emission so it can be reused during a reload. It
   * starts at 0.
   */
  private val resultCountFlow = MutableStateFlow(0)
  val currentSpec get() = stateFlow.value
  val loadingFlow = hotelRepository.hotelsFlow.map { it is DataState.Loading }

  /**
   * Combines the filter spec with the hotel list.
   * While the list is loading, the result count from the last loaded list is shown.
   */
  val viewState = combine(stateFlow, hotelRepository.hotelsFlow) { spec, state ->
    val dataList = when (state) {
      is DataState.Loading -> state.data
      is DataState.Content -> state.data
      else -> emptyList()
    }
    // A new HotelFilter is made for each emission. It returns the matched hotels plus the
    // per-amenity and per-brand counts used below.
    val filtered = HotelFilter().filterHotels(dataList, spec)

    // Every non-loading state stores its count, so an error state with no list stores 0. A Loading
    // emission repeats whatever count was stored last.
    val resultsCount = if (state is DataState.Loading) {
      resultCountFlow.value
    } else {
      filtered.matchedHotelList.size.also { resultCountFlow.value = it }
    }

    FiltersViewState(
      amenityFilterSectionList = buildAmenityGroups(spec, filtered.amenityFilterQuantityMap),
      brandFilterSectionList = buildPropertyTypeGroups(spec, filtered.brandFilterQuantityMap),
      distanceFilterModel = when (appPrefs.filters) {
        // The preferred unit is overridden only when appPrefs.filters equals KM. Otherwise the
        // spec's own distance model passes through unchanged.
        DistanceUnit2.KM -> spec.distance.copy(preferredUnit = DistanceUnit2.KM)
        else -> spec.distance
      },
      priceFilterModel = spec.price,
      ratingFilterModel = spec.rating,
      matchingHotels = resultsCount,
    )
  }

  fun applyDistanceToContext() {
    // toInt truncates, so 12.7 becomes 12. With a current radius of 10 the radius becomes 12, but
    // with a radius of 25 it stays 25.
    val distanceMiles = stateFlow.value.distance.value.toInt()
    if (distanceMiles > searchContextProvider.getSearchCriteria().placeDetails.radiusInMiles) {
      searchContextProvider.setRadiusInMiles(distanceMiles)
    }
  }

  /**
   * update applies each copy atomically to the latest spec, and each setter changes only one
   * field.
   */
  fun setDistance(distance: Float) = stateFlow.update { it.copy(distance = it.distance.copy(value = distance)) }
  fun setPriceRange(priceRange: ClosedFloatingPointRange<Float>) = stateFlow.update { it.copy(price = it.price.copy(value = priceRange)) }
  fun setRating(rating: RatingOption) = stateFlow.update { it.copy(rating = it.rating.copy(selection = rating)) }

  fun clearAll() = stateFlow.update { it.keepPriceOnly() }

  /**
   * When selected is true the model is added to brandCodes, and when false it is removed.
   * toggleAmenity does the same with amenity code strings.
   */
  fun toggleFilterModel(filterModel: BrandFilterModel, selected: Boolean) = stateFlow.update {
    it.copy(brandCodes = if (selected) it.brandCodes + filterModel else it.brandCodes - filterModel)
  }

  fun toggleAmenity(amenityCode: String, selected: Boolean) = stateFlow.update {
    it.copy(amenityCodes = if (selected) it.amenityCodes + amenityCode else it.amenityCodes - amenityCode)
  }

  // ── Grouping ─────────────────────────────────────────────────

  private fun buildAmenityGroups(
    spec: FilterSpec,
    counts: Map<Amenity, Int>,
  ): List<AmenityFilterSection> {
    // groupBy keeps first-appearance order, so the sections follow the order of Amenity.entries.
    // Only the ALL_INCLUSIVE group gets a title.
    val grouped = Amenity.entries.groupBy { it.hotelAmenityType }
    return grouped.map { (type, amenities) ->
      AmenityFilterSection(
        title = if (type == RatePlanType.ALL_INCLUSIVE) {
          AmenityTitle(DisplayText.fromResource(HotelStrings.allInclusive))
        } else {
          null
        },
        amenities.map {
          val count = counts[it] ?: 0
          val selected = it.code in spec.amenityCodes
          // An option with zero matches is disabled unless it is already selected, so a selected
          // option can still be cleared. Its label is the amenity name, a space, then a count such
          // as "(3)".
          AmenityFilterOption(
            code = it.code,
            icon = amenityIcons[it] ?: ImageSource.none(),
            displayName = DisplayText.joinArray(
              arrayOf(DisplayText.fromResource(it.labelKey), DisplayText.fromString("($count)")),
              DisplayText.space,
            ),
            selected = selected,
            enabled = count > 0 || selected,
          )
        },
      )
    }
  }

  private fun buildPropertyTypeGroups(
    spec: FilterSpec,
    counts: Map<Brand2, Int>,
  ): List<BrandFilterSection> {
    // Sorting before grouping puts the sections in hotelType order. WS is dropped inside each
    // group, so a type holding only WS still produces an empty section.
    return Brand2.entries
      .sortedBy { it.hotelType }
      .groupBy { it.hotelType }
      .map { (type, specs) ->
        BrandFilterSection(
          title = BrandTitle(sortLabels[type] ?: DisplayText.none),
          specs
            .filterNot { it == Brand2.WS }
            .map { brandSpec ->
              val filterModel = BrandFilterModel(brandSpec.brandCode, brandSpec.productCode)

              val count = counts[brandSpec] ?: 0
              // Selection is tested by BrandFilterModel equality against brandCodes. The enabled
              // rule below matches the one used for amenities.
              val selected = filterModel in spec.brandCodes

              Option(
                filterModel = filterModel,
                displayName = DisplayText.joinArray(
                  arrayOf(DisplayText.fromResource(brandSpec.brand.nameResourceId), DisplayText.fromString("($count)")),
                  DisplayText.space,
                ),
                selected = selected,
                enabled = count > 0 || selected,
              )
            },
        )
      }
  }
}
