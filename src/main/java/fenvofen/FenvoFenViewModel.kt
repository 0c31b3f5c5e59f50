/*
 * Drives a nearby-hotels screen: it tracks location permission, fetches up to ten hotels around
 * the device's current location and flags those in the guest's favorites. Two collectors start in
 * init. One reacts to the permission flag by fetching or checking the permission state. The other
 * keeps the favorite ID list in sync with the guest profile. All results land in one HotelsUiState
 * flow, and fetchHotels stores the last known location so searchNearbyLocation can later push it
 * into the shared search criteria.
 */
package fenvofen

import app.guestprofile.GuestProfileFlowService
import app.location3.Location2
import app.location3.LocationManager
import app.screenmodel.ScreenModelOwner
import app.screenmodel.screenModelScope
import app.search4.SearchContextProvider
import dev.icerock.moko.permissions.DeniedAlwaysException
import dev.icerock.moko.permissions.DeniedException
import dev.icerock.moko.permissions.Permission
import dev.icerock.moko.permissions.PermissionState
import dev.icerock.moko.permissions.PermissionsController
import dev.icerock.moko.permissions.location.LOCATION
import hotel.search.LocationCriteria
import hotels.nearby.FenvoFenRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class FenvoFenViewModel(val permissionController: PermissionsController,
    private val locationManager: LocationManager,
    private val fenvoFenRepository: FenvoFenRepository,
    private val guestProfileService: GuestProfileFlowService,
    private val searchContextProvider: SearchContextProvider,
    private val networkDispatcher: CoroutineDispatcher = Dispatchers.IO
) : ScreenModelOwner {

    companion object {
        /**
         * Lives in the companion object, so it is shared by every instance and a block outlasts a
         * single view model until requestLocationPermission clears it.
         */
        private var permissionBlocked = false

        /**
         * Counts denials across instances and is reset to zero only after a successful grant.
         */
        var deniedCount = 0
    }

    private val permissionGrantedState = MutableStateFlow(false)
    val permissionGranted: StateFlow<Boolean>
        get() = permissionGrantedState

    private val uiState = MutableStateFlow<HotelsUiState>(HotelsUiState.Loading)

    val uiStateFlow = uiState.asStateFlow()
    private val currentLocationState = MutableStateFlow<Location2?>(null)
    private val currentLocationFlow: StateFlow<Location2?> = currentLocationState.asStateFlow()

    /**
     * Favorite hotel IDs from the guest profile, read when fetched hotels are mapped so new lists
     * carry current isFavorite flags.
     */
    private var favoriteHotels = listOf<String>()


    /**
     * Chooses the permission state to show when permission is not known to be granted; a prior
     * block returns early without querying the controller.
     */
    private suspend fun handleSoftDialog() {
        if (permissionBlocked) {
            markPermissionBlocked()
            return
        }

        when (permissionController.getPermissionState(Permission.LOCATION)) {
            PermissionState.NotDetermined -> uiState.update { HotelsUiState.PermissionRequired }
            PermissionState.Granted -> {
                fetchHotels()
            }
            else -> {
                // Any state other than NotDetermined or Granted, such as a denial, maps to
                // PermissionDenied.
                uiState.update { HotelsUiState.PermissionDenied }
            }
        }
    }

    fun searchNearbyLocation() {
        // Does nothing until fetchHotels has stored a location; otherwise it copies the existing
        // criteria and replaces only placeDetails.
        currentLocationFlow.value?.let { location ->
            searchContextProvider.setSearchCriteria(
                searchContextProvider.getSearchCriteria().copy(placeDetails = LocationCriteria(
                    lat = location.lat,
                    lng = location.lon
                ))
            )
        }
    }

    fun refresh() {
        fetchHotels()
    }

    init {
        this.screenModelScope.launch {
            // Collection starts with the initial false value, so the screen first goes through
            // handleSoftDialog; a StateFlow re-emits only on a changed value.
            permissionGranted.collect { granted ->
                if(granted) fetchHotels() else handleSoftDialog()
            }
        }

        this.screenModelScope.launch {
            // collectLatest cancels unfinished handling when a newer profile arrives, and a null
            // profile clears the favorites.
            guestProfileService.profileFlow().collectLatest { profile ->
                setFavoriteHotels(profile?.favoriteHotels ?: emptyList())
            }
        }
    }


    fun markPermissionBlocked() {
        permissionBlocked = true
        uiState.update { HotelsUiState.PermissionBlocked }
    }


    fun requestLocationPermission() {
        // Clears the block first so a later handleSoftDialog call asks the controller again
        // instead of returning early.
        permissionBlocked = false
        this.screenModelScope.launch {
            try {
                permissionController.providePermission(Permission.LOCATION)
                deniedCount = 0
                fetchHotels()
            } catch (e: DeniedAlwaysException) {
                deniedCount++
                if (deniedCount >= 2) {
                    permissionController.openAppSettings()
                }
                markPermissionBlocked()
            } catch (e: DeniedException) {
                // A plain denial counts toward the same threshold, so a denial followed by a
                // denied-always also opens settings.
                deniedCount++
                markPermissionBlocked()
            }

        }
    }

    override fun onDispose() {
        super.onDispose()
    }

    private fun fetchHotels() {
        // Each call launches a new coroutine on networkDispatcher, which is IO by default, and
        // first resets the screen to Loading.
        this.screenModelScope.launch(networkDispatcher) {
            uiState.update { HotelsUiState.Loading }
            val currentLocation = locationManager.awaitCurrentLocation()
            // A null location shows Unavailable and clears the stored location, which makes
            // searchNearbyLocation do nothing.
            if (currentLocation != null) {
                currentLocationState.value = currentLocation

                try {
                    val hotelSearchFlow = fenvoFenRepository.fetchFenvoFen(
                        currentLocation.lat,
                        currentLocation.lon
                    )
                    // Each emission replaces the state. An empty list gives Empty; otherwise only
                    // the first ten hotels are kept, so 25 results become 10, each flagged against
                    // favoriteHotels as it stands then.
                    hotelSearchFlow.collect { hotelSummaryList ->
                        if (hotelSummaryList.isEmpty()) {
                            uiState.update { HotelsUiState.Empty }
                        } else {
                            uiState.update {
                                HotelsUiState.Loaded(
                                    hotelSummaryList.take(
                                        10
                                    ).map {
                                        it.copy(isFavorite = favoriteHotels.contains(it.id))
                                    }
                                )
                            }
                        }
                    }
                } catch (e: Throwable) {
                    // Any Throwable from creating or collecting the flow, cancellation included,
                    // becomes Unavailable.
                    uiState.update { HotelsUiState.Unavailable }
                }
            } else {
                uiState.value = HotelsUiState.Unavailable
                currentLocationState.value = null
            }
        }
    }


    public fun setFavoriteHotels(favoriteHotels: List<String>) {
        this.favoriteHotels = favoriteHotels
        // Re-flags an already loaded list so favorite changes show without a refetch; other states
        // are left as they are, and the stored list applies to the next fetch.
        uiState.update { state ->
            if(state is HotelsUiState.Loaded)
                state.copy(hotels = state.hotels.map {
                    it.copy(isFavorite = favoriteHotels.contains(it.id))
                })
            else state
        }
    }
}
