/*
 * Loads a brand's hotels once when the model is created, turns them into location items published
 * through a state flow, and then reacts to screen events. The init coroutine fetches the brand
 * product config and the hotels, records each hotel's subdivision and country code in two sets,
 * and publishes a Content state. Any exception is only printed, which leaves the state at Init.
 * handleAction reads those sets and the cached locations list, so filtering and the
 * subdivision-name lookup give results only after the load has finished. One-off results go out as
 * effects on a shared flow.
 */
package chi.mobile.feature.about.locations

import app.banner.model.ImageSource
import app.hotel.Brand2
import ui.displaytext.DisplayText
import app.hotel.service.HotelService
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.provider.ProviderLookupApi
import app.screenmodel.screenModelScope
import app.search.LocationItem
import search.SearchEffect
import app.search.SearchEvent
import app.search.SearchState
import app.search4.SearchContextProvider

class ActualBrandLocationsScreenModel(
    val brandCode: String,
    val productCode: String?,
    private val hotelService: HotelService,
    private val configsService: ProviderLookupApi,
    private val searchContextProvider: SearchContextProvider,
) : BrandLocationsScreenModel {

    /**
     * Because replay is zero, an effect emitted while nothing collects is not kept. The one extra
     * buffer slot lets tryEmit succeed without suspending while a collector is still busy.
     */
    val eventFlow = MutableSharedFlow<SearchEffect>(replay = 0, extraBufferCapacity = 1)

    override val events: SharedFlow<SearchEffect> = eventFlow.asSharedFlow()

    val mutableState = MutableStateFlow<SearchState>(SearchState.Init)

    override val state: StateFlow<SearchState> = mutableState.asStateFlow()

    /**
     * Subdivision values of the loaded hotels. A hotel without an address or subdivision adds an
     * empty string.
     */
    private val visibleCodes = mutableSetOf<String>()
    /**
     * Country codes of the loaded hotels, deduplicated. A missing one is stored as an empty string.
     */
    private val codes = mutableSetOf<String>()
    /**
     * These are the unfiltered items from the last load. OnFilterSelected filters this list rather
     * than the current state, so picking a new filter never narrows an already filtered list.
     */
    private var locations: List<LocationItem> = emptyList()

    init {
        screenModelScope.launch {
            try {
                // The config call runs before the hotel call. If either one throws, nothing after
                // it runs and the state stays Init.
                val config = configsService.getBrandProduct(
                    brandCode = brandCode,
                    productCode = productCode,
                )
                val hotels = hotelService.getHotelsByBrand(brandCode)
                // Besides building the items, this map fills both code sets as a side effect.
                locations = hotels.map { hotel ->
                    visibleCodes.add(hotel.address?.subdivision.orEmpty())
                    codes.add(hotel.address?.country.orEmpty())
                    // stateCode holds the same subdivision value that was added to visibleCodes,
                    // and OnFilterSelected compares against it.
                    LocationItem(
                        code = hotel.code,
                        stateCode = hotel.address?.subdivision.orEmpty(),
                        location = DisplayText.factory.joinList(
                            buildList {
                                // The location text joins line2 and then county, skipping
                                // whichever is null. For example, a hotel with line2 but no county
                                // gets a one-part text.
                                hotel.address?.line2?.let {
                                    add(
                                        DisplayText.factory.string(
                                            string = it
                                        )
                                    )
                                }
                                hotel.address?.county?.let {
                                    add(
                                        DisplayText.factory.string(
                                            string = it
                                        )
                                    )
                                }
                            }
                        ),
                        image = hotel.galleryContent?.preferenceKeys?.firstOrNull()
                            ?.let { image ->
                                ImageSource.Remote(
                                    url = image.imageUrls?.large?.url.orEmpty(),
                                    description = image.subtitle,
                                )
                            } ?: ImageSource.Remote(""),
                    )
                }
                // A null config gives an empty brand name and empty CTA text instead of failing.
                val brandInfo = SearchState.Content(
                    brandName = config?.name.orEmpty(),
                    searchCtaText = DisplayText.factory.string(
                        string = config?.searchCtaText.orEmpty()
                    ),
                    items = locations,
                )
                // The update ignores the previous value, so any earlier state is replaced
                // outright.
                mutableState.update { brandInfo }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override suspend fun handleAction(action: SearchEvent) {
        when (action) {
            is SearchEvent.OnFilterClicked -> {
                // Names of the subdivisions whose codes occur among the loaded hotels
                val subdiviosions = buildMap {
                    // Only subdivisions whose code matches a loaded subdivision are kept. A code seen
                    // twice keeps the last name put. Before the load finishes, the map is empty.
                    codes.forEach { code ->
                        configsService.getCurrencyByCode(code)?.let { country ->
                            country.subdivisions.forEach { county ->
                                if (visibleCodes.contains(county.code)) {
                                    // Each county code kept here was also checked against the
                                    // country set it came from, through the lookup keyed by
                                    // country code.
                                    put(county.code, county.name)
                                }
                            }
                        }
                    }
                }
                // The result of tryEmit is ignored, so an effect that finds the buffer full is
                // dropped.
                eventFlow.tryEmit(SearchEffect.SubdivisionNames(subdiviosions))
            }

            is SearchEvent.OnBrandCtaClicked -> {
                // The shared filter criteria are replaced only when Brand2.find returns a brand,
                // and then they contain just that brand; copy keeps the other criteria fields. The
                // effect is emitted either way.
                val brand_ = Brand2.find(productCode = productCode, brandCode = brandCode)
                brand_?.let { brand ->
                    val updatedCriteria = searchContextProvider.getFilterCriteria()
                        .copy(brands = setOf(brand))
                    searchContextProvider.setFilterCriteria(updatedCriteria)
                }
                eventFlow.tryEmit(SearchEffect.BrandCta)
            }

            is SearchEvent.OnLocationItemClicked -> {
                // The brand criteria are set the same way as for the CTA, before the hotel is
                // opened.
                val brand_ = Brand2.find(productCode = productCode, brandCode = brandCode)
                brand_?.let { brand ->
                    val updatedCriteria = searchContextProvider.getFilterCriteria()
                        .copy(brands = setOf(brand))
                    searchContextProvider.setFilterCriteria(updatedCriteria)
                }
                eventFlow.tryEmit(SearchEffect.OpenHotel(hotelCode = action.hotelCode))
            }

            is SearchEvent.OnFilterSelected -> {
                // A null or empty stateCode clears the filter. For example, "TX" keeps only items
                // whose stateCode is exactly "TX", and hotels without a subdivision carry an empty
                // stateCode, so no non-empty code selects them.
                val items = if (!action.stateCode.isNullOrEmpty()) {
                    locations.filter { it.stateCode == action.stateCode }
                } else {
                    locations
                }
                // Only a Content state receives the new items. While the state is still Init
                // nothing changes, so a filter chosen before loading is lost.
                mutableState.update { state ->
                    when (state) {
                        is SearchState.Content -> state.copy(items = items)
                        else -> state
                    }
                }
            }
        }
    }
}
