/*
 * Turns the hotel repository's DataState stream into a screen state of Loading, Error or Data,
 * each holding sorted and filtered flags, matched and unmatched hotel lists and a location label.
 * When content arrives, the init collector builds a price range and currency from nightly rates,
 * joins them with saved or current amenity and brand filters, sorts the hotels by the persisted
 * order and splits them with HotelFilter. Later filter and sort calls re-split or re-sort the
 * hotels already held, and a recently-viewed code stream flags matching hotels. The fields
 * filterSpec, searchCriteria and loadingInFlight are shared by these paths.
 */
package chi.mobile.feature.search.results

import app.tracking.Tracker2
import analytics.AnalyticsEvent
import androidx.compose.runtime.mutableStateOf
import cafe.adriel.voyager.core.model.screenModelScope
import chi.mobile.design.ButtonState
import chi.mobile.feature.search.filter.main.BrandFilterModel
import chi.mobile.feature.search.filter.main.FilterSpec
import chi.mobile.feature.search.sort.model.HotelSorter
import hotel.search.FilterCriteria
import hotel.search.SearchCriteria
import hotel.search.bookingWindow
import hotel.search.lengthOfStay
import chi.mobile.model.Currency2
import decimal.Decimal
import decimal.RoundingStrategy
import decimal.orZero
import ui.displaymode.DisplayMode
import ui.displaytext.DisplayText
import displaytext.stringText
import com.drabenix.android.model.enums.SortOrder
import app.guestprofile.GuestProfileFlowService
import app.hotel.filter.HotelFilter
import sn.HotelRepository
import hotel.HotelRepository as HotelRepository2
import app.keys.PropertyKeys
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.datetime.LocalDate
import app.mvi.DataState
import app.mvi.StoreBase
import app.prefs.SearchFilterState
import app.prefs.SearchPreferences
import app.pricefilter.PriceFilterModel
import app.pricing.offer.PricingModel
import app.pricing.offer.StayPriceOption
import app.rateplan.RatePlanClassifier
import app.search4.SearchContextProvider
import app.hotel.summary.HotelSummary
import app.hotel.summary.PricingState
import text.toDisplayCase
import tracking.TrackingEvent

/**
 * The base class gets its own Loading initial state, while the hotel lists this model writes live
 * in _state below and are exposed as uiState.
 */
internal class SearchResultsScreenModel(
    private val searchContextProvider: SearchContextProvider,
    private val hotelRepository: HotelRepository,
    private val hotelService: HotelRepository2,
    private val guestProfileService: GuestProfileFlowService,
    private val appPrefs: SearchFilterState,
    private val adobe: Tracker2
) :
    StoreBase<SearchResultsState, SearchResultsAction, FilterDialogState>(SearchResultsState.Loading()) {
    /**
     * Every writer goes through update; all except resetHotelsState and the repository collector
     * keep the current subtype and change only lists and flags.
     */
    private val _state = MutableStateFlow<SearchResultsState>(SearchResultsState.Loading())

    /**
     * Reflects the spec from the last applyFilter call, which includes the one built automatically
     * when fresh results arrive.
     */
    val currentFilterSpec: FilterSpec
        get() = filterSpec

    val currentSort: SortOrder
        get() = appPrefs.sortOrder

    val currentPreferences: DisplayMode
        get() = appPrefs.itemModel

    /**
     * This and currentTitle read Compose state that stays null until the first Content emission
     * sets it.
     */
    val currentHeader: AnalyticsEvent?
        get() = searchHeader.value


    /**
     * Rebuilt by applyFilter and by the Content branch, each time from the matched hotels only,
     * never from the unmatched list.
     */
    private val _analytics = MutableStateFlow<Map<String, Any>>(emptyMap())
    val analytics: StateFlow<Map<String, Any>> = _analytics.asStateFlow()

    val currentTitle: TrackingEvent?
        get() = searchTitle.value


    /**
     * Starts from the provider's filter criteria, is replaced by every applyFilter call, and is
     * read back by the Content handler as the base for the next default spec.
     */
    private var filterSpec = initialFilterSpec(searchContextProvider.getFilterCriteria())

    /**
     * Collected eagerly, so marking starts at construction; each code list flags hotels in both
     * lists without changing the subtype. markRecent only sets the flag, so a hotel stays marked
     * even if a later list omits its code.
     */
    private val recentlyViewed: StateFlow<List<String>> = hotelService
        .observeRecentHotelCodes()
        .onEach { codes ->
            _state.update { state ->

                fun markRecent(list: List<HotelSummary>): List<HotelSummary> =
                    list.map { hotel ->
                        if (hotel.id in codes) {
                            hotel.copy(isRecentlyViewed = true)
                        } else {
                            hotel
                        }
                    }

                // Each subtype has its own copy, so the same change is written once per branch.
                when (state) {
                    is SearchResultsState.Loading ->
                        state.copy(
                            matchedHotels = markRecent(state.matchedHotels),
                            unmatchedHotels = markRecent(state.unmatchedHotels)
                        )

                    is SearchResultsState.Error ->
                        state.copy(
                            matchedHotels = markRecent(state.matchedHotels),
                            unmatchedHotels = markRecent(state.unmatchedHotels)
                        )

                    is SearchResultsState.Data ->
                        state.copy(
                            matchedHotels = markRecent(state.matchedHotels),
                            unmatchedHotels = markRecent(state.unmatchedHotels)
                        )
                }
            }
        }
        .stateIn(
            scope = screenModelScope,
            started = SharingStarted.Eagerly,
            initialValue = emptyList()
        )

    /**
     * Criteria behind the results shown; replaced only after Content arrives, and handed back to
     * the provider when an error hits non-empty results.
     */
    private var searchCriteria = searchContextProvider.getSearchCriteria()
    /**
     * Set after an error over non-empty results resubmits the criteria; while set, Loading
     * emissions are ignored and the next Error falls back to Data instead of Error.
     */
    private var loadingInFlight = false
    private val searchHeader = mutableStateOf<AnalyticsEvent?>(null)
    private val searchTitle = mutableStateOf<TrackingEvent?>(null)
    val uiState: StateFlow<SearchResultsState> = _state.asStateFlow()

    suspend fun performAction(action: SearchResultsAction) {
        when (action) {
            is SearchResultsAction.SetSearchFilters -> {
                // authed is true when the profile flow currently holds a non-null value; it is
                // read once, before filtering.
                val authed = guestProfileService.profileFlow().value != null
                applyFilter(action.newFilterSpec)

                if (authed && appPrefs.isChecked) {
                    screenModelScope.launch {
                        // The delay runs in its own coroutine, so performAction returns right
                        // after the filter is applied and the dialog event follows about 200 ms
                        // later.
                        delay(200)
                        eventChannelFlow.tryEmit(
                            FilterDialogState.ShowFilterDialog(
                                title = DisplayText.factory.resource(SearchResultsColors.bannerColor),
                                label = DisplayText.factory.resource(SearchResultsColors.badgeColor),
                                confirmButtonState = ButtonState(
                                    text = DisplayText.factory.resource(SearchResultsColors.trackColor),
                                    action = {
                                        screenModelScope.launch {
                                            // Each button closes through performAction first,
                                            // which saves or skips the filters and clears the
                                            // visible flag, and only then emits HideFilterDialog.
                                            performAction(SearchResultsAction.CloseFilterDialog(saveFilters = true))
                                            eventChannelFlow.emit(FilterDialogState.HideFilterDialog)
                                        }
                                    },
                                ),
                                dismissButtonState = ButtonState(
                                    text = DisplayText.factory.resource(PropertyKeys.dismissLabel),
                                    action = {
                                        screenModelScope.launch {
                                            performAction(SearchResultsAction.CloseFilterDialog(saveFilters = false))
                                            eventChannelFlow.emit(FilterDialogState.HideFilterDialog)
                                        }
                                    },
                                ),
                            )
                        )
                    }
                }
            }

            is SearchResultsAction.CloseFilterDialog -> {
                if (action.saveFilters) {
                    // Stores the current amenity codes and brand pairs of brandCode to
                    // productCode; the Content handler reads these back to seed the filter for new
                    // results.
                    appPrefs.preferences = (
                        SearchPreferences(
                            filterSpec.amenityCodes.toList(),
                            filterSpec.brandCodes.map { it.brandCode to it.productCode })
                    )
                }

                // Runs for both buttons, so dismissing without saving still clears the visible
                // flag.
                appPrefs.setVisible(false)
            }
        }
    }


    /**
     * Only asks the repository to refresh; this method does not touch the screen state itself.
     */
    fun refreshHotels() {
        hotelRepository.refresh()
    }


    /**
     * Reruns applyFilter with the spec keepPriceOnly returns, re-splitting and re-sorting the
     * hotels already held.
     */
    fun reapplyFilter() = applyFilter(filterSpec.keepPriceOnly())

    /**
     * Turns any state, Loading and Error included, into Data with the same flags, lists and
     * location label.
     */
    fun resetHotelsState() {
        _state.update { state: SearchResultsState ->
            SearchResultsState.Data(
                state.isSorted,
                state.isFiltered,
                state.matchedHotels,
                state.unmatchedHotels,
                state.searchLocation
            )
        }
    }

    /**
     * The spec is stored before the state update so currentFilterSpec and the Content handler see
     * it; no new fetch happens here.
     */
    private fun applyFilter(newFilterSpec: FilterSpec) {
        filterSpec = newFilterSpec

        _state.update { state ->

            val filtered = newFilterSpec.hasActiveFilters

            // Both lists are merged first so a hotel hidden by the old spec can match the new one;
            // e.g. 3 matched and 2 unmatched give 5 hotels to filter.
            val combined = state.matchedHotels + state.unmatchedHotels

            val totalResult = HotelFilter()
                .filterHotels(combined, newFilterSpec)

            // Each part is sorted separately by the persisted order, so the matched and unmatched
            // lists each stay in that order.
            val sortedMatched = HotelSorter.sortHotels(
                HotelSorter.SortParameters(
                    hotels = totalResult.matchedHotelList,
                    order = currentSort
                )
            )
            val sortedUnmatched = HotelSorter.sortHotels(
                HotelSorter.SortParameters(
                    hotels = totalResult.unmatchedHotelList,
                    order = currentSort
                )
            )

            // compute analytics on the filtered & sorted matched hotels
            _analytics.value = buildAnalytics(sortedMatched)

            // The subtype is kept, so filtering during Loading or Error does not change the screen
            // phase.
            when (state) {
                is SearchResultsState.Loading -> state.copy(
                    isFiltered = filtered,
                    matchedHotels = sortedMatched,
                    unmatchedHotels = sortedUnmatched
                )

                is SearchResultsState.Error -> state.copy(
                    isFiltered = filtered,
                    matchedHotels = sortedMatched,
                    unmatchedHotels = sortedUnmatched
                )

                is SearchResultsState.Data -> state.copy(
                    isFiltered = filtered,
                    matchedHotels = sortedMatched,
                    unmatchedHotels = sortedUnmatched
                )
            }
        }
    }


    /**
     * The order goes to appPrefs.setFilter before re-sorting; later sorts in applyFilter and the
     * Content handler take appPrefs.sortOrder through currentSort.
     */
    fun setSortOrder(value: SortOrder) {
        appPrefs.setFilter(value)
        // isSorted is false only for RELEVANCE; the lists are re-sorted without re-filtering, so
        // the matched and unmatched split stays as it was.
        _state.update { state ->
            val sorted = value != SortOrder.RELEVANCE

            // re-sort lists for the new order
            val newMatched = HotelSorter.sortHotels(
                HotelSorter.SortParameters(
                    hotels = state.matchedHotels,
                    order = value
                )
            )
            val newUnmatched = HotelSorter.sortHotels(
                HotelSorter.SortParameters(
                    hotels = state.unmatchedHotels,
                    order = value
                )
            )

            when (state) {
                is SearchResultsState.Loading -> state.copy(
                    isSorted = sorted,
                    matchedHotels = newMatched,
                    unmatchedHotels = newUnmatched
                )

                is SearchResultsState.Error -> state.copy(
                    isSorted = sorted,
                    matchedHotels = newMatched,
                    unmatchedHotels = newUnmatched
                )

                is SearchResultsState.Data -> state.copy(
                    isSorted = sorted,
                    matchedHotels = newMatched,
                    unmatchedHotels = newUnmatched
                )
            }
        }
    }


    /**
     * Only stores the display mode; currentPreferences reads it back from appPrefs.
     */
    fun setPreferences(value: DisplayMode) {
        appPrefs.itemModel = value
    }

    /**
     * Produces one entry per hotel joined by pipes, in list order; e.g. cash with points, points
     * 3000.4 alone, and an unavailable hotel give cashPP|3001|NA.
     */
    private fun hotelListAvailability(hotels: List<HotelSummary>): String {
        val strings = mutableListOf<String>()
        for (i in hotels) {
            val hotel = i
            val rateStatus = hotel.rateStatus
            if (rateStatus is PricingState.Available) {
                val points = rateStatus.pricing.roomStayCharges.avgNightlyPoints
                val cash = rateStatus.pricing.roomStayCharges.avgNightlyBeforeTax
                // A cash figure wins when present, with PP appended if points also exist.
                if (cash != null) {
                    strings.add("$cash${if (points != null) "PP" else ""}")
                } else {
                    // Without cash, points are rounded up to a whole number; if points are null
                    // too, the entry is the text null.
                    strings.add((points?.withScale(0, RoundingStrategy.Ceiling)).toString())
                }
            } else {
                // Any rate status other than Available gives NA, so the entry count equals the
                // hotel count.
                strings.add("NA")
            }

        }
        return strings
            .joinToString(separator = "|") { item -> item }
    }

    /**
     * Uses the class field searchCriteria, not the fresh criteria read in buildAnalytics.
     */
    private fun placeType(): String {
        val strings = mutableListOf<String>()
        // The place type wins; without one, a hotel code gives propcode, and with neither the
        // place part is empty.
        val place = if (searchCriteria.placeDetails.type.isNotEmpty()) {
            searchCriteria.placeDetails.type
        } else if (searchCriteria.hotelCode.isNotEmpty()) {
            "propcode"
        } else {
            ""
        }
        strings.add(place)
        // An empty destination query gets the plain prefix, otherwise the NS one; e.g. type city
        // with query Paris gives NS autosuggest - city.
        if (searchCriteria.destinationQuery.isEmpty()) {
            strings.add(0, "autosuggest - ")
        } else {
            strings.add(0, "NS autosuggest - ")
        }
        return strings.joinToString(separator = "") { item -> item }
    }

    /**
     * Builds the analytics properties for the current search and the given filtered hotels.
     */
    private fun buildAnalytics(filteredHotels: List<HotelSummary>) = buildMap<String, Any> {
        // This local shadows the field; the Content handler calls this before it refreshes the
        // field, so values here can be newer than those placeType uses.
        val searchCriteria = searchContextProvider.getSearchCriteria()

        // The session id is added under ButtonLink only when non-empty.
        adobe.getSessionId().takeIf { it.isNotEmpty() }?.let { put("ButtonLink", it) }
        put("propertyCity", searchCriteria.destinationQuery)
        put("checkInDay", searchCriteria.checkInDate)
        put("checkOutDay", searchCriteria.checkOutDate)
        put("BookingWindow", searchCriteria.bookingWindow())
        // Check-in and check-out weekday names each go through toDisplayCase and are joined by a
        // pipe.
        put(
            "DAYIN_DAYOUT",
            toDisplayCase(searchCriteria.checkInDate.dayOfWeek.toString()) + "|" +
                toDisplayCase(searchCriteria.checkOutDate.dayOfWeek.toString())
        )
        put("HotelListAvailability", hotelListAvailability(filteredHotels))
        put("LOS", searchCriteria.lengthOfStay())
        // Gives rooms:adults|minors; e.g. 1 room, 2 adults and 1 minor give 1:2|1.
        put(
            "RoomsAdultsChildren",
            searchCriteria.rooms.toString() + ":" + searchCriteria.adults
                .toString() + "|" + searchCriteria.minors
        )
        put("HotelListProps", filteredHotels.map { it.id })
        put("SRP", searchCriteria.selectedRateCode)
        put(
            "STAY_TIME",
            stayTimeLabel(
                searchCriteria.checkInDate,
                searchCriteria.lengthOfStay()
            )
        )
        // Counts matched hotels only, the same list behind HotelListProps and
        // HotelListAvailability.
        put("PropertiesReturned", filteredHotels.size)

        // PlaceType and DestinationEntered are added only when a place type exists, and
        // DestinationEntered also needs a non-empty entered query.
        if (searchCriteria.placeDetails.type.isNotEmpty()) {
            if (searchCriteria.enteredDestinationQuery.isNotEmpty()) {
                put("DestinationEntered", searchCriteria.enteredDestinationQuery)
            }
            put("PlaceType", placeType())
        }
    }

    /**
     * Amenity codes and brand models are collected into sets, so repeated entries collapse.
     */
    private fun initialFilterSpec(filterCriteria: FilterCriteria): FilterSpec {
        return FilterSpec(
            amenityCodes = filterCriteria.amenities.map { it.code }.toSet(),
            brandCodes = filterCriteria.brands.map { BrandFilterModel(it.brandCode, it.productCode) }.toSet()
        )
    }

    /**
     * Gives the points figure for the points-based options (the points-only choice for
     * PointsOrPointsPlusCash) and the cash amount for Standard; a null result becomes zero in the
     * Content handler.
     */
    private fun PricingModel.lowestNightlyRate(): Decimal? =
        when (val option = nightlyRateModel) {
            is StayPriceOption.Points -> option.points
            is StayPriceOption.PointsPlusCash -> option.points
            is StayPriceOption.PointsOrPointsPlusCash -> option.pointsOnly.points
            is StayPriceOption.Standard -> option.amount
        }

    /**
     * Only the cash-only Standard option has a currency here, and every other option gives null.
     */
    private fun PricingModel.lowestNightlyRateCurrency(): Currency2? =
        when (val option = nightlyRateModel) {
            is StayPriceOption.Points -> null
            is StayPriceOption.PointsPlusCash -> null
            is StayPriceOption.PointsOrPointsPlusCash -> null
            is StayPriceOption.Standard -> option.currency
        }

    // Day-of-week ordinal plus nights past Saturday's ordinal counts as a weekend stay
    private fun stayTimeLabel(checkIn: LocalDate, lengthOfStay: Int): String {
        // With ordinals Monday 0 to Sunday 6, Thursday (3) with 2 nights gives 5 and stays
        // weekDay, 3 nights gives 6 and becomes weekEnd, and a one-night Sunday stay gives 7.
        if (checkIn.dayOfWeek.ordinal + lengthOfStay > 5) {
            return "weekEnd"
        }
        return "weekDay"
    }

    /**
     * An empty query is reported as Current Location; occupancy sums adults and minors, e.g. 2
     * adults and 1 minor give 3.
     */
    private fun toSearchHeader(searchCriteria: SearchCriteria) = AnalyticsEvent.SearchPerformedEvent(
        destination = searchCriteria.destinationQuery.ifEmpty { "Current Location" },
        checkInDate = searchCriteria.checkInDate,
        checkOutDate = searchCriteria.checkOutDate,
        occupancy = searchCriteria.adults + searchCriteria.minors,
        rateCode = searchCriteria.selectedRateCode,
        ratePlan = searchCriteria.selectedRateDesc,
        numberOfRooms = searchCriteria.rooms
    )

    /**
     * Only a typed destination carries a geoPosition from placeDetails lat and lng; a
     * current-location search sends null.
     */
    private fun buildTitle(searchCriteria: SearchCriteria) =
        if (searchCriteria.destinationQuery.isEmpty()) {
            TrackingEvent.SearchPerformed(
                keyword = "Current Location",
                geoPosition = null,
                checkInDate = searchCriteria.checkInDate,
                checkOutDate = searchCriteria.checkOutDate,
            )
        } else {
            TrackingEvent.SearchPerformed(
                keyword = searchCriteria.destinationQuery,
                geoPosition = Pair(
                    searchCriteria.placeDetails.lat,
                    searchCriteria.placeDetails.lng
                ),
                checkInDate = searchCriteria.checkInDate,
                checkOutDate = searchCriteria.checkOutDate,
            )
        }

    init {
        screenModelScope.launch {
            // One collector drives the state for the model's lifetime, and loadingInFlight links
            // its Error, Loading and Content branches.
            hotelRepository.hotelsFlow.collect {
                when (it) {
                    is DataState.Error -> {
                        // An error while a resubmitted search is pending drops to Data with the
                        // kept lists and clears the flag, so the next error is reported as Error.
                        if (loadingInFlight) {
                            loadingInFlight = false
                            _state.update { state ->
                                SearchResultsState.Data(
                                    state.isSorted,
                                    state.isFiltered,
                                    state.matchedHotels,
                                    state.unmatchedHotels,
                                    state.searchLocation
                                )
                            }
                        } else {
                            // A first error becomes Error with the lists kept; when the state is
                            // not empty, the stored criteria go back to the provider and the flag
                            // is set.
                            _state.update { state ->
                                val errorState = SearchResultsState.Error(
                                    state.isSorted,
                                    state.isFiltered,
                                    state.matchedHotels,
                                    state.unmatchedHotels,
                                    state.searchLocation
                                )
                                if (!state.isEmpty()) {
                                    loadingInFlight = true
                                    searchContextProvider.setSearchCriteria(searchCriteria)
                                }
                                errorState
                            }
                        }
                    }

                    is DataState.Content -> {
                        // The previous state is ignored; the new Data is built only from the fresh
                        // hotels.
                        _state.update { _ ->
                            val pricingModels: List<PricingModel> =
                                it.data.mapNotNull { h ->
                                    (h.rateStatus as? PricingState.Available)?.pricing
                                }

                            // Null rates count as zero and no priced hotels give zero; e.g. rates
                            // 150, null and 90 give a range of 0 to 150.
                            val lowestNightlyRate = pricingModels
                                .asSequence()
                                .map { it.lowestNightlyRate().orZero() }
                                .minOrNull() ?: Decimal.ZERO

                            val highestNightlyRate = pricingModels
                                .asSequence()
                                .map { it.lowestNightlyRate().orZero() }
                                .maxOrNull() ?: Decimal.ZERO

                            // Only Standard options carry a currency, so the points options all
                            // fall into the null key. For example, 3 Points and 2 Standard USD
                            // gives null. On a tie, the group seen first wins.
                            val dominantCurrency = pricingModels
                                .groupBy { it.lowestNightlyRateCurrency()?.symbol }
                                .maxByOrNull { it.value.size }
                                ?.key

                            // value and valueRange are both the full span, so any earlier price
                            // selection is replaced by the whole range of the new results.
                            val priceModel = PriceFilterModel(
                                value = lowestNightlyRate.toFloat()..highestNightlyRate.toFloat(),
                                valueRange = lowestNightlyRate.toFloat()..highestNightlyRate.toFloat(),
                                currencySymbol = dominantCurrency,
                                isPointsSearchEnabled = RatePlanClassifier.isSrdOrPpcPlan(searchContextProvider.getSearchCriteria().selectedRateCode),
                            )

                            // Saved preferences, when present, replace the amenity and brand
                            // filters; otherwise the current ones stay. The price part is always
                            // the new model.
                            val defaultFilterSpec = if (!appPrefs.preferences.isEmpty()) {
                                filterSpec.copy(
                                    amenityCodes = appPrefs.preferences.amenityCodes.toSet(),
                                    brandCodes = appPrefs.preferences.brandCodes.map { (first, second) ->
                                        BrandFilterModel(first, second)
                                    }.toSet(),
                                    price = priceModel,
                                )
                            } else {
                                filterSpec.copy(
                                    price = priceModel,
                                )
                            }

                            // Stores the spec in filterSpec, which the lines below read; its own
                            // state write works on the lists held before this emission.
                            applyFilter(defaultFilterSpec)

                            // Flags come from the persisted sort order and the spec just stored.
                            val sorted = currentSort != SortOrder.RELEVANCE
                            val filtered = filterSpec.hasActiveFilters
                            // Recently viewed marks come from the collected code list's current
                            // value, and sorting happens before the split so both parts keep the
                            // sorted order.
                            val sortedHotels = HotelSorter.sortHotels(
                                HotelSorter.SortParameters(
                                    hotels = it.data.map { h ->
                                        if (h.id in recentlyViewed.value) h.copy(isRecentlyViewed = true) else h
                                    },
                                    order = currentSort
                                )
                            )
                            // Splits with the spec just stored; analytics then use the matched
                            // part only.
                            val filterResult = HotelFilter().filterHotels(sortedHotels, filterSpec)
                            _analytics.value = buildAnalytics(filterResult.matchedHotelList)

                            // The location label falls back to Current Location when the query is
                            // empty.
                            SearchResultsState.Data(
                                sorted,
                                filtered,
                                filterResult.matchedHotelList,
                                filterResult.unmatchedHotelList,
                                searchContextProvider.getSearchCriteria().destinationQuery
                                    .ifEmpty { "Current Location" }
                                    .stringText()
                            )
                        }
                        // The field is refreshed from the provider before the header and title
                        // are built, so they describe the search that produced these results.
                        searchCriteria = searchContextProvider.getSearchCriteria()
                        searchHeader.value = toSearchHeader(searchCriteria)
                        searchTitle.value = buildTitle(searchCriteria)
                    }

                    is DataState.Loading -> {
                        // While a resubmitted search is pending, Loading emissions are ignored, so
                        // the Error state and its lists stay as they are.
                        if (!loadingInFlight) {
                            _state.update { state ->
                                SearchResultsState.Loading(
                                    state.isSorted,
                                    state.isFiltered,
                                    state.matchedHotels,
                                    state.unmatchedHotels,
                                    state.searchLocation
                                )
                            }
                        }
                    }
                }
                // The flag is reset once content arrives, or above when the retry fails too.
                if (it is DataState.Content) loadingInFlight = false
            }
        }
    }

}
