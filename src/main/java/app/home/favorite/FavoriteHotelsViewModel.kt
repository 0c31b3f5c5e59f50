package app.home.favorite

import app.screenmodel.ScreenModelOwner
import app.screenmodel.screenModelScope
import favorite.hotels.repo.FavoriteHotelsRepository
import app.guestprofile.GuestProfileFlowService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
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

    private var favoriteIds: List<String> = emptyList()

    init {
        screenModelScope.launch {
            // Each profile emission replaces the ids and refetches. A null profile means no
            // favorites.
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
        // Each call launches a separate job. Earlier fetches keep running and may still overwrite
        // state.
        screenModelScope.launch(networkDispatcher) {
            mutableState.value = HotelsViewState.Loading
            // Errors from the repository flow, including during collect, end in Error.
            runCatching {
                repository.fetchFavoriteHotels(favoriteIds).collect { hotels ->
                    if (hotels.isEmpty()) {
                        mutableState.value = HotelsViewState.Empty
                    } else {
                        // For example, eight hotels for eight ids gives five items with totalCount
                        // 8.
                        val topHotels = hotels.take(5).map { hotel ->
                            hotel.copy(isFavorite = favoriteIds.contains(hotel.id))
                        }
                        mutableState.value = HotelsViewState.Loaded(topHotels, favoriteIds.size)
                    }
                }
            }.onFailure {
                mutableState.value = HotelsViewState.Error
            }
        }
    }
}
