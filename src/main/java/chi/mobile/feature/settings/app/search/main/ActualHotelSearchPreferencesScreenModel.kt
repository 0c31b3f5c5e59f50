/*
 * Keeps the search filter selections being edited in memory and turns them into amenity and brand
 * sections for the settings screen. The constructor seeds a MutableStateFlow of FilterSpec from
 * the stored preferences. toggleAmenity, toggleBrand and clearAll each replace that spec, and
 * every new spec is mapped into a HotelSearchPreferencesScreenState exposed as state. Edits reach
 * appPreferences only when saveFilters writes the current spec back, so leaving without that call
 * keeps the stored preferences as they were.
 */
package chi.mobile.feature.settings.app.search.main

import amenity.filter.AmenityFilterOption
import amenity.filter.AmenityFilterSection
import amenity.filter.AmenityHeader
import app.banner.model.ImageSource
import app.hotel.Brand2
import app.prefs.SearchFilterState
import app.prefs.SearchPreferences
import cafe.adriel.voyager.core.model.screenModelScope
import filter.model.FilterModel
import filter.model.FilterSpec
import filter.section.BrandFilterSection
import filter.section.BrandFilterTitle
import filter.section.Option
import hotel.domain.Amenity
import hotel.domain.RatePlanType
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import strings.HotelStrings
import ui.displaytext.DisplayText

@OptIn(ExperimentalCoroutinesApi::class)
public class ActualHotelSearchPreferencesScreenModel(
    private val appPreferences: SearchFilterState,
) : HotelSearchPreferencesScreenModel {
    override val state: StateFlow<HotelSearchPreferencesScreenState>
    private val filterState: MutableStateFlow<FilterSpec>

    init {
        // Stored codes are read once, at construction; this model does not see later changes to
        // appPreferences.preferences.
        val initialAmenityCodes: Set<String> = appPreferences.preferences.amenityCodes.toSet()
        // A stored pair with a null name becomes a FilterModel whose name is an empty string.
        val initialBrandFilters: Set<FilterModel> = appPreferences
            .preferences
            .brandCodes
            .map { pair -> FilterModel(code = pair.first, name = pair.second.orEmpty()) }
            .toSet()

        filterState = MutableStateFlow(
            FilterSpec(
                amenityCodes = initialAmenityCodes,
                brandFilters = initialBrandFilters,
            ),
        )

        // mapLatest drops a rebuild that is still running when a newer spec arrives. stateIn
        // starts from the default empty state and keeps the upstream alive for 5000 ms after the
        // last subscriber leaves.
        state = filterState
            .mapLatest { spec ->
                HotelSearchPreferencesScreenState(
                    isFiltering = spec.isFiltering,
                    amenityFilterSectionList = buildAmenitySections(spec),
                    brandFilterSectionList = buildBrandSections(spec),
                )
            }
            .stateIn(
                scope = screenModelScope,
                started = SharingStarted.WhileSubscribed(5000),
                initialValue = HotelSearchPreferencesScreenState(),
            )
    }

    /**
     * Builds one section per distinct ratePlanType, in the order each type first appears in
     * Amenity.entries. Only the ALL_INCLUSIVE group gets a header. An option is chosen when its
     * code is in spec.amenityCodes.
     */
    private fun buildAmenitySections(spec: FilterSpec): List<AmenityFilterSection> {
        return Amenity.entries
            .groupBy { it.ratePlanType }
            .map { (ratePlanType, amenities) ->
                val header = when (ratePlanType) {
                    RatePlanType.ALL_INCLUSIVE -> AmenityHeader(DisplayText.resource(HotelStrings.allInclusive))
                    else -> null
                }
                AmenityFilterSection(
                    header = header,
                    options = amenities.map { amenity ->
                        AmenityFilterOption(
                            amenityCode = amenity.code,
                            imageSource = amenityLabels.getOrElse(amenity) { ImageSource.none() },
                            label = DisplayText.resource(amenity.displayNameKey),
                            chosen = amenity.code in spec.amenityCodes,
                        )
                    },
                )
            }
    }

    private fun buildBrandSections(spec: FilterSpec): List<BrandFilterSection> {
        // groupBy keeps first-appearance order, so sorting first orders the sections by hotelType.
        // A hotelType missing from tierLabels gets DisplayText.none as its title. Brand2.WS is
        // removed from the options after grouping, so its group still yields a section, which is
        // empty if WS is its only brand.
        return Brand2.entries
            .sortedBy { it.hotelType }
            .groupBy { it.hotelType }
            .map { (hotelType, brands) ->
                BrandFilterSection(
                    title = BrandFilterTitle(
                        label = tierLabels.getOrElse(hotelType) { DisplayText.none },
                    ),
                    options = brands.filterNot { it == Brand2.WS }.map { brand ->
                        val filterModel = FilterModel(code = brand.code, name = brand.brandName)
                        // selected comes from comparing this newly built FilterModel with the
                        // entries of spec.brandFilters.
                        Option(
                            filterModel = filterModel,
                            displayName = DisplayText.resource(brand.brand.nameResourceId),
                            selected = filterModel in spec.brandFilters,
                        )
                    },
                )
            }
    }

    /**
     * Replaces the whole stored SearchPreferences with one built only from amenityCodes and
     * brandCodes. Set order decides the order of the saved lists.
     */
    override fun saveFilters() {
        val currentSpec = filterState.value
        val amenityCodes: List<String> = currentSpec
            .amenityCodes
            .toList()
        val brandCodes: List<Pair<String, String>> = currentSpec
            .brandFilters
            .map { model -> Pair(first = model.code, second = model.name) }
        appPreferences.preferences = SearchPreferences(
            amenityCodes = amenityCodes,
            brandCodes = brandCodes,
        )
    }

    /**
     * The cleared spec is held only in memory until saveFilters runs.
     */
    override fun clearAll() {
        filterState.update { spec -> spec.cleared() }
    }

    override fun toggleAmenity(
        amenityCode: String,
        selected: Boolean,
    ) {
        // Set plus and minus make repeated calls harmless: adding a code that is already present,
        // or removing one that is absent, leaves the set unchanged.
        filterState.update { spec ->
            spec.copy(
                amenityCodes = when (selected) {
                    true -> spec.amenityCodes + amenityCode
                    else -> spec.amenityCodes - amenityCode
                },
            )
        }
    }

    override fun toggleBrand(
        filterModel: FilterModel,
        selected: Boolean,
    ) {
        // Follows the same add and remove rules as toggleAmenity, applied to brand FilterModels.
        filterState.update { spec ->
            spec.copy(
                brandFilters = when (selected) {
                    true -> spec.brandFilters + filterModel
                    else -> spec.brandFilters - filterModel
                },
            )
        }
    }
}
