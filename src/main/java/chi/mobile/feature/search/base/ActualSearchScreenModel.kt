package chi.mobile.feature.search.base

import actions.launchAction
import androidx.compose.runtime.mutableStateOf
import app.firebase.Firebase
import app.guestprofile.GuestProfileFlowService
import app.keys.PropertyKeys
import app.location3.LocationManager
import app.places.RecentlySearchedDestination2
import app.rate.RateInfo
import app.resources.extra.SymbolTable
import app.search.screen.OccupancyState
import app.search4.SearchContextProvider
import cafe.adriel.voyager.core.model.screenModelScope
import chi.mobile.design.DesignTokens
import chi.mobile.feature.search.base.service.RecentSearchesService
import chi.mobile.feature.search.destination.base.service.AmbiguousPlaceException
import chi.mobile.feature.search.destination.base.service.PoiService
import chi.mobile.feature.search.destination.base.service.RecentlySearchedDestinationService
import chi.mobile.feature.search.destination.base.service.UnknownPlaceException
import chi.mobile.feature.search.recentlyviewed.RecentlyViewedHotel
import clientfile.repo.ClientFileRepository
import com.drabenix.androidcommon.util.Logger2
import dev.icerock.moko.permissions.Permission
import dev.icerock.moko.permissions.PermissionsController
import dev.icerock.moko.permissions.location.LOCATION
import feature.search.model.RecentSearch
import feature.search.model.RecentSearchItem
import hotel.HotelRepository
import hotel.search.LocationCriteria
import hotel.search.SearchCriteria
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.datetime.LocalDate
import place.lookup.withPlaceDetails
import range.Range
import search.shared.model.SearchDestination
import ui.actionbutton.ActionButtonModel
import ui.displaytext.DisplayText
import ui.displaytext.resourceText

/**
 * The search form: destination, dates, occupancy and rate start from the shared search criteria,
 * and a search writes them back before the results (or, for a hotel code, the property) open.
 */
class ActualSearchScreenModel(
    navigator: PermissionsController,
    private val dataSource: SearchContextProvider,
    val firebase: Firebase,
    val locationManager: LocationManager,
    private val clientFileRepository: ClientFileRepository,
    private val hotelRepository: HotelRepository,
    private val poiService: PoiService,
    private val recentSearchesService: RecentSearchesService,
    private val recentlySearchedDestinationService: RecentlySearchedDestinationService,
    val guestProfileFlowService: GuestProfileFlowService,
) : SearchScreenModel {

    override val searchState: PermissionsController = navigator

    /**
     * No replay, so effects sent while nothing collects are dropped; one buffer slot lets a single
     * emit go through without waiting on a slow collector.
     */
    val eventFlow = MutableSharedFlow<SearchEffect>(replay = 0, extraBufferCapacity = 1)

    override fun events(): Flow<SearchEffect> = eventFlow.asSharedFlow()

    private val initialCriteria = dataSource.getSearchCriteria()

    // The service keeps the newest search last; the cards show it first.
    private val recentSearches: StateFlow<List<RecentSearch>> = recentSearchesService.recentSearches
        .map { it.asReversed() }
        .stateIn(screenModelScope, SharingStarted.Eagerly, emptyList())

    override val suggestions: StateFlow<List<RecentSearchItem>> = ResultCardsFlow(recentSearches)
        .stateIn(screenModelScope, SharingStarted.Eagerly, emptyList())

    private val searchLoading = MutableStateFlow(false)
    override val isSearchLoading: StateFlow<Boolean> = searchLoading.asStateFlow()

    override val recentlyViewed: StateFlow<List<RecentlyViewedHotel>> =
        UnsafeTransformFlow(hotelRepository.observeRecentlyViewedHotels(), this)
            .stateIn(screenModelScope, SharingStarted.Eagerly, emptyList())

    private val filterState = mutableStateOf(initialCriteria.toDestination())
    override val filter: SearchDestination get() = filterState.value

    private val dialogStateValue =
        mutableStateOf(Range(initialCriteria.checkInDate, initialCriteria.checkOutDate))
    override val dialogState: Range<LocalDate> get() = dialogStateValue.value

    override val config = OccupancyState(initialCriteria.rooms, initialCriteria.adults, initialCriteria.minors)

    private val selectedItemState = mutableStateOf(
        RateInfo(
            clientFileId = initialCriteria.clientFileId,
            selectedRateCode = initialCriteria.selectedRateCode,
            selectedRateDesc = initialCriteria.selectedRateDesc,
            travelType = initialCriteria.travelType,
        )
    )
    override val selectedItem: RateInfo get() = selectedItemState.value

    init {
        screenModelScope.launch {
            // The client file that applies (entered or from the profile) sets the search's client
            // file id and, when it has rate plans, the selected rate.
            clientFileRepository.stateFlow.collect { LocationSearchSuggestionCollector(this@ActualSearchScreenModel)(it) }
        }
    }

    override fun setFilter(value: SearchDestination) {
        filterState.value = value
    }

    override fun setDialogState(value: Range<LocalDate>) {
        dialogStateValue.value = value
    }

    override fun setSelectedItem(value: RateInfo) {
        selectedItemState.value = value
    }

    /**
     * Sets the client file id the next searches run with; null clears it.
     */
    fun updateSearchQuery(clientFileId: String?) {
        dataSource.setSearchCriteria(dataSource.getSearchCriteria().copy(clientFileId = clientFileId))
    }

    override fun performAction(action: SearchAction) {
        screenModelScope.launch {
            when (action) {
                is SearchAction.ExecuteSearch -> executeSearch(filter, action.isDefaultSearch)
                is SearchAction.ExecuteRecentSearch -> {
                    // The index is the card's position in suggestions, which keeps this list's order.
                    val recent = recentSearches.value.getOrNull(action.index) ?: return@launch
                    val criteria = recent.searchCriteria
                    setFilter(recent.destination)
                    setDialogState(Range(criteria.checkInDate, criteria.checkOutDate))
                    config.rooms.value = criteria.rooms
                    config.adults.value = criteria.adults
                    config.minors.value = criteria.minors
                    setSelectedItem(
                        selectedItem.copy(
                            selectedRateCode = criteria.selectedRateCode,
                            selectedRateDesc = criteria.selectedRateDesc,
                        )
                    )
                    executeSearch(recent.destination, false)
                }
            }
        }
    }

    /**
     * Resolves the destination (a typed query to one place, the current location to a fix), writes
     * the criteria and opens the results; a hotel code opens that hotel instead. A default search
     * is not kept among the recent searches.
     */
    private suspend fun executeSearch(destination: SearchDestination, isDefaultSearch: Boolean) {
        val resolved = when (destination) {
            is SearchDestination.Query -> resolveQuery(destination.query)
            is SearchDestination.CurrentLocation -> resolveCurrentLocation()
            else -> destination
        } ?: return

        val criteria = buildCriteria(resolved)
        dataSource.setSearchCriteria(criteria)

        if (!isDefaultSearch) {
            recentSearchesService.addRecentSearch(RecentSearch(searchCriteria = criteria, destination = resolved))
            if (resolved is SearchDestination.PlaceOfInterest) {
                recentlySearchedDestinationService.addRecentlySearchedDestination(
                    RecentlySearchedDestination2(query = resolved.query, destination = resolved)
                )
            }
        }

        if (resolved is SearchDestination.HotelCode) {
            eventFlow.emit(SearchEffect.RouteToPropertyScreen(resolved.code))
        } else {
            eventFlow.emit(SearchEffect.ExecuteSearch)
        }
    }

    /**
     * One match becomes that place; several send the guest to the clarification screen, none
     * shows an error.
     */
    private suspend fun resolveQuery(query: String): SearchDestination? {
        searchLoading.value = true
        eventFlow.emit(SearchEffect.ShowLoading(DisplayText.loading()))
        val result = try {
            runCatching { poiService.getPlaceDetails(query)?.withPlaceDetails(poiService) }
        } finally {
            eventFlow.emit(SearchEffect.HideLoading)
            searchLoading.value = false
        }
        val place = result.getOrNull()
        return when {
            place != null -> SearchDestination.PlaceOfInterest(query, place)
            result.exceptionOrNull() is AmbiguousPlaceException -> {
                eventFlow.emit(SearchEffect.ClarifySearch)
                null
            }
            else -> {
                if (result.exceptionOrNull() !is UnknownPlaceException) {
                    Logger2.warn("SearchScreenModel", "Place lookup failed for $query")
                }
                eventFlow.emit(
                    SearchEffect.ShowDialog(
                        title = PropertyKeys.errorTitle.resourceText(),
                        message = PropertyKeys.errorMessage.resourceText(),
                        confirmButton = ActionButtonModel(
                            type = ActionButtonModel.ActionButtonType.Tertiary,
                            label = PropertyKeys.confirmKey.resourceText(),
                            action = screenModelScope.launchAction { eventFlow.emit(SearchEffect.HideDialog) }
                        ),
                        dismissButton = null
                    )
                )
                null
            }
        }
    }

    /**
     * Without the permission the guest is asked for it first (AwaitCurrentLocationCollector runs
     * the search again once it is given); with location off the system settings are offered.
     */
    private suspend fun resolveCurrentLocation(): SearchDestination? {
        val permission = Permission.LOCATION
        if (!searchState.isPermissionGranted(permission)) {
            eventFlow.emit(
                SearchEffect.ShowDialog(
                    title = PropertyKeys.permissionTitle.resourceText(),
                    message = PropertyKeys.permissionMessage.resourceText(),
                    confirmButton = ActionButtonModel(
                        type = ActionButtonModel.ActionButtonType.Tertiary,
                        label = PropertyKeys.allowLabel.resourceText(),
                        action = screenModelScope.launchAction { AwaitCurrentLocationCollector(this@ActualSearchScreenModel)() }
                    ),
                    dismissButton = ActionButtonModel(
                        type = ActionButtonModel.ActionButtonType.Tertiary,
                        label = PropertyKeys.cancelLabel.resourceText(),
                        action = screenModelScope.launchAction { CurrentLocationWaitEmitter(this@ActualSearchScreenModel)() }
                    )
                )
            )
            return null
        }

        if (!locationManager.isLocationSettingsSatisfied()) {
            eventFlow.emit(
                SearchEffect.ShowDialog(
                    title = PropertyKeys.locationFallbackTitle.resourceText(),
                    message = PropertyKeys.locationFallbackMessage.resourceText(),
                    confirmButton = ActionButtonModel(
                        type = ActionButtonModel.ActionButtonType.Tertiary,
                        label = PropertyKeys.openSettingsLabel.resourceText(),
                        action = screenModelScope.launchAction { LocationRefreshCollector(this@ActualSearchScreenModel)() }
                    ),
                    dismissButton = ActionButtonModel(
                        type = ActionButtonModel.ActionButtonType.Tertiary,
                        label = PropertyKeys.cancelLabel.resourceText(),
                        action = screenModelScope.launchAction { CurrentLocationWaitEmitter(this@ActualSearchScreenModel)() }
                    )
                )
            )
            return null
        }

        searchLoading.value = true
        eventFlow.emit(SearchEffect.ShowLoading(DisplayText.loading()))
        // The cached fix is preferred; a fresh one is awaited for at most 6 seconds.
        val location = try {
            runCatching {
                locationManager.awaitLastLocation() ?: locationManager.awaitCurrentLocation(timeoutMillis = 6_000)
            }.getOrNull()
        } finally {
            eventFlow.emit(SearchEffect.HideLoading)
            searchLoading.value = false
        }

        if (location == null) {
            eventFlow.emit(
                SearchEffect.ShowDialog(
                    title = PropertyKeys.errorTitle.resourceText(),
                    message = SymbolTable.locationErrorMessage.resourceText(),
                    confirmButton = ActionButtonModel(
                        type = ActionButtonModel.ActionButtonType.Tertiary,
                        label = PropertyKeys.confirmKey.resourceText(),
                        action = screenModelScope.launchAction { LocationTimeoutEmitter(this@ActualSearchScreenModel)() }
                    ),
                    dismissButton = null
                )
            )
            return null
        }
        return SearchDestination.CurrentLocation(location.lat, location.lon)
    }

    /**
     * The form's dates, occupancy and rate (its code among the plans asked for) over the current criteria, with the destination's
     * fields; other criteria (filters, offers) stay as they are.
     */
    private fun buildCriteria(destination: SearchDestination): SearchCriteria {
        val criteria = dataSource.getSearchCriteria()
        val form = criteria.copy(
            checkInDate = dialogState.start,
            checkOutDate = dialogState.endInclusive,
            rooms = config.rooms.value,
            adults = config.adults.value,
            minors = config.minors.value,
            selectedRateCode = selectedItem.selectedRateCode,
            selectedRateDesc = selectedItem.selectedRateDesc,
            ratePlanCodes = criteria.ratePlanCodes - criteria.selectedRateCode + selectedItem.selectedRateCode,
            clientFileId = criteria.clientFileId ?: selectedItem.clientFileId,
            travelType = selectedItem.travelType ?: criteria.travelType,
        )
        return when (destination) {
            is SearchDestination.PlaceOfInterest -> form.copy(
                hotelCode = "",
                destinationQuery = destination.place.searchText.ifEmpty { destination.query },
                enteredDestinationQuery = destination.query,
                placeDetails = destination.place,
            )
            is SearchDestination.CurrentLocation -> form.copy(
                hotelCode = "",
                destinationQuery = "",
                enteredDestinationQuery = "",
                placeDetails = LocationCriteria(lat = destination.lat ?: 0.0, lng = destination.lng ?: 0.0),
            )
            is SearchDestination.LatLng -> form.copy(
                hotelCode = "",
                destinationQuery = "",
                enteredDestinationQuery = "",
                placeDetails = LocationCriteria(lat = destination.lat, lng = destination.lng),
            )
            is SearchDestination.HotelCode -> form.copy(hotelCode = destination.code)
            is SearchDestination.Query -> form.copy(
                hotelCode = "",
                destinationQuery = destination.query,
                enteredDestinationQuery = destination.query,
            )
        }
    }

    /**
     * The destination the criteria were last searched with: a hotel, a place, a typed query, or
     * (with none of these) the current location.
     */
    private fun SearchCriteria.toDestination(): SearchDestination = when {
        hotelCode.isNotEmpty() -> SearchDestination.HotelCode(hotelCode)
        placeDetails.id.isNotEmpty() -> SearchDestination.PlaceOfInterest(enteredDestinationQuery, placeDetails)
        destinationQuery.isNotEmpty() -> SearchDestination.Query(destinationQuery)
        else -> SearchDestination.CurrentLocation()
    }
}
