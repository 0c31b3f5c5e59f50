/*
 * Publishes a screen state built from the repository's hotel list, keeping the first five hotels
 * and marking each as favorite when its id is in the guest profile's favorites. Construction
 * starts two coroutines in screenModelScope: one collects hotels on the network dispatcher, the
 * other collects profile updates. Both read or write favoriteHotels and the Loaded state under one
 * lock on this instance.
 */
package app.hotels.recentlyviewed

import app.guestprofile.GuestProfileFlowService
import app.screenmodel.ScreenModelOwner
import app.screenmodel.screenModelScope
import chi.mobile.feature.home.data.hotel.recentlyviewed.repo.RecentlyViewedHotelsRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class RecentlyViewedHotelsViewModel(
    private val repository: RecentlyViewedHotelsRepository,
    private val guestProfileService: GuestProfileFlowService,
    private val networkDispatcher: CoroutineDispatcher = Dispatchers.IO
) : ScreenModelOwner {

    private val _state = MutableStateFlow<RecentlyViewedState>(RecentlyViewedState.Loading)
    val state: StateFlow<RecentlyViewedState> = _state.asStateFlow()

    /**
     * Favorite hotel ids from the latest profile emission; empty until the first profile arrives.
     */
    private var favoriteHotels: List<String> = emptyList()

    init {
        fetchHotels()
        screenModelScope.launch {
            // A null profile response or missing favorites list counts as no favorites.
            guestProfileService.profileFlow().collectLatest { profileResponse ->
                updateFavoriteHotels(profileResponse?.favoriteHotels ?: emptyList())
            }
        }
    }

    private fun fetchHotels() {
        screenModelScope.launch(networkDispatcher) {
            // Loading is set before the first repository emission.
            _state.update { RecentlyViewedState.Loading }
            // Each emission replaces the whole state; e.g. eight hotels with favorites {"b"} give
            // the first five, with only "b" flagged if present.
            repository.observeHotels().collect { hotels ->
                if (hotels.isEmpty()) {
                    // An empty list becomes Empty rather than a Loaded state with no hotels.
                    _state.update { RecentlyViewedState.Empty }
                } else {
                    synchronized(this@RecentlyViewedHotelsViewModel) {
                        _state.update {
                            // Only show top 5
                            val top5 = hotels.take(5).map { hotel ->
                                hotel.copy(isFavorite = favoriteHotels.contains(hotel.id))
                            }
                            RecentlyViewedState.Loaded(hotels = top5)
                        }
                    }
                }
            }
        }
    }
    private fun updateFavoriteHotels(favoriteHotels: List<String>) {
        // Under the same lock as the hotel update on the network dispatcher: whichever of the two
        // runs second sees the other's favorites or hotels.
        synchronized(this) {
            this.favoriteHotels = favoriteHotels
            // Only Loaded is rewritten; Loading and Empty pass through, and the stored favorites
            // apply on the next hotel emission.
            _state.update { currentState ->
                if (currentState is RecentlyViewedState.Loaded) {
                    val updatedHotels = currentState.hotels.map { hotel ->
                        hotel.copy(isFavorite = favoriteHotels.contains(hotel.id))
                    }
                    currentState.withHotels(updatedHotels)
                } else {
                    currentState
                }
            }
        }
    }
}
