/*
 * Turns stored recent searches into UI state with a location image for each. On creation it
 * collects the preferences' recent-searches flow. Each changed list is cut to the five newest, and
 * each entry gets an image from the value repository before the state becomes Ready. State stays
 * Init until the first list is fully processed. A failed image lookup falls back to a default
 * LocationImage, so no search is dropped.
 */
package app.search2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import chi.feature.checkout.ui.HotelDataSource
import com.drabenix.android.model.RecentSearch
import com.drabenix.android.prefs.SearchPreferences
import com.drabenix.androiddata.service.webapi.model.LocationImage
import app.value2.ValueRepository
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class SearchesViewModel(
    private val searchPreferences: SearchPreferences,
    private val hotelDataManager: HotelDataSource,
    private val valueRepository: ValueRepository,
    private val networkDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : ViewModel() {

    private val recentSearchesFlow = searchPreferences.recentSearchesListFlow
    private var refreshTrigger = MutableSharedFlow<Any>(extraBufferCapacity = 1)
    private val refreshEvents: Flow<Any> = refreshTrigger.asSharedFlow()

    private val _state = MutableStateFlow<SearchesUiState>(SearchesUiState.Init)
    private val state: StateFlow<SearchesUiState> = _state.asStateFlow()

    init {

        // Collection lasts until viewModelScope is cancelled, and the image lookups below run on
        // this dispatcher.
        viewModelScope.launch(networkDispatcher) {
            // distinctUntilChanged skips re-emitted equal lists, so images are not fetched again
            // for an unchanged list.
            recentSearchesFlow.distinctUntilChanged().collect { recentSearches ->
                emitSearches(recentSearches)
            }
        }
    }

    private suspend fun emitSearches(recentSearches: List<RecentSearch>) {
        // The whole list is rebuilt on each change. For example, seven stored searches give Ready
        // with the five newest, and with fewer than five all are kept.
        _state.update {
            SearchesUiState.Ready(
                buildRecentSearchItemList(
                    recentSearches
                        .sortedByDescending { recentSearch: RecentSearch -> recentSearch.timestamp }
                        .take(5)
                )
            )
        }
    }

    private suspend fun buildRecentSearchItemList(recentSearches: List<RecentSearch>): List<SearchItem> {
        val items = mutableListOf<SearchItem>()

        // Lookups run one after another in sorted order, so items stay newest-first and Ready
        // waits for every lookup.
        recentSearches.forEach {

            val reservation = it.reservation
            try {
                val images = valueRepository.getLocationImages(
                    reservation.poiCity,
                    reservation.poiSubdivision,
                    reservation.poiCountry,
                    null,
                    false
                )
                // An empty result still adds the search, with a default LocationImage.
                val image = images.locationImages.firstOrNull() ?: LocationImage()
                items.add(SearchItem(image, it))
            } catch (e: Throwable) {
                // Cancellation is rethrown so the collector stops when the scope is cancelled,
                // instead of adding a fallback item.
                if (e is CancellationException) throw e
                items.add(SearchItem(LocationImage(), it))
            }
        }

        return items
    }
}
