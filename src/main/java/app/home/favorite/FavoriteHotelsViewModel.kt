/*
 * Turns the guest profile's favorite hotel ids into a HotelsViewState exposed through state. A
 * collector started in init stores the ids in favoriteIds and fetches on every profile emission,
 * and refresh fetches on demand. Each fetch replaces the previous job and writes Loading, then
 * Empty, Loaded or Error.
 */
package app.home.favorite

import app.screenmodel.ScreenModelOwner
import app.screenmodel.screenModelScope
import favorite.hotels.repo.FavoriteHotelsRepository
import app.guestprofile.GuestProfileFlowService
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class FavoriteHotelsViewModel(
    private val repository: FavoriteHotelsRepository,
    private val guestProfileService: GuestProfileFlowService,
    private val networkDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : ScreenModelOwner {

    private val mutableState = MutableStateFlow<HotelsViewState>(HotelsViewState.Loading)
    val state: StateFlow<HotelsViewState> = mutableState.asStateFlow()

    /**
     * Written by the profile collector and read by fetchHotels, which refresh may call from
     * another thread.
     */
    @Volatile
    private var favoriteIds: List<String> = emptyList()

    private var fetchJob: Job? = null

    init {
        screenModelScope.launch {
            // A null profile yields an empty id list, and that still triggers a fetch.
            guestProfileService.profileFlow().collect { guestProfile ->
                favoriteIds = guestProfile?.favoriteHotels.orEmpty()
                fetchHotels()
            }
        }
    }

    fun refresh() {
        fetchHotels()
    }

    private fun fetchHotels() {
        // Each call cancels the previous fetch and launches a new job for the current ids.
        val ids = favoriteIds
        fetchJob?.cancel()
        fetchJob = screenModelScope.launch(networkDispatcher) {
            mutableState.value = HotelsViewState.Loading
            runCatching {
                repository.fetchFavoriteHotels(ids).collect { hotels ->
                    if (hotels.isEmpty()) {
                        mutableState.value = HotelsViewState.Empty
                    } else {
                        // With 8 hotels returned for 12 ids, Loaded holds the first 5 hotels and a
                        // totalCount of 12, and isFavorite is true only for hotels whose id is in
                        // ids.
                        val topHotels = hotels.take(5).map { hotel ->
                            hotel.copy(isFavorite = ids.contains(hotel.id))
                        }
                        mutableState.value = HotelsViewState.Loaded(topHotels, ids.size)
                    }
                }
            }.onFailure {
                // Rethrowing CancellationException keeps a superseded or cancelled job from
                // overwriting state with Error.
                if (it is CancellationException) throw it
                mutableState.value = HotelsViewState.Error
            }
        }
    }
}
