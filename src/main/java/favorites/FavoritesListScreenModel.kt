/*
 * Drives the favorites list screen. An init-time coroutine watches the guest profile and turns its
 * favorite hotel codes into a SignedOut, Empty, Loading, Success or Error state. A removal raises
 * a loading flag shared with that observer, calls the repository, and then refetches the profile
 * and reloads. Removal failures go out as one-off events rather than as state.
 */
package favorites

import cafe.adriel.voyager.core.model.screenModelScope
import favorites.contract.FavoritesListEvent
import favorites.contract.FavoritesListEvent.RemoveFailed
import favorites.contract.FavoritesListModel
import favorites.contract.FavoritesListState
import favorites.contract.FavoritesListState.Empty
import favorites.contract.FavoritesListState.Error
import favorites.contract.FavoritesListState.Loading
import favorites.contract.FavoritesListState.SignedOut
import favorites.contract.FavoritesListState.Success
import favorites.repository.FavoritesRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class FavoritesListScreenModel(
    private val favoritesRepository: FavoritesRepository
) : FavoritesListModel {

    private val stateMutable = MutableStateFlow<FavoritesListState>(Loading)
    override val state = stateMutable.asStateFlow()

    /**
     * With replay 0, an event emitted while nothing collects is dropped. The one-slot buffer lets
     * a single event wait for a slow collector without suspending the sender.
     */
    private val eventChannel = MutableSharedFlow<FavoritesListEvent>(extraBufferCapacity = 1)
    override val events: Flow<FavoritesListEvent> = eventChannel.asSharedFlow()

    /**
     * True for the whole of onRemoveFavorites, and read by the profile observer to skip updates.
     */
    private val loadingState = MutableStateFlow(false)

    init {
        screenModelScope.launch {
            // collectLatest cancels an unfinished hotel load when a newer profile arrives, so only
            // the latest favorites list reaches the state.
            favoritesRepository.observeGuestProfile().collectLatest {
                when {
                    // Profile updates are ignored while a removal is in progress
                    loadingState.value -> return@collectLatest
                    it == null -> stateMutable.update { SignedOut }
                    else -> loadFavoriteHotels(it.favoriteHotels)
                }
            }
        }
    }

    private suspend fun sendEvent(event: FavoritesListEvent) {
        eventChannel.emit(event)
    }

    private suspend fun loadFavoriteHotels(hotelCodes: List<String>) {
        // With no codes, the state becomes Empty at once and the repository is not called.
        if (hotelCodes.isEmpty()) {
            stateMutable.update { Empty }
            return
        }

        stateMutable.update { Loading }
        runCatching {
            favoritesRepository.getFavoriteHotels(hotelCodes)
        }.onSuccess { hotels ->
            stateMutable.update {
                when {
                    // Codes can be non-empty while the lookup returns no hotels; that also counts
                    // as Empty.
                    hotels.isEmpty() -> Empty
                    else -> Success(hotels = hotels)
                }
            }
        }.onFailure { _ ->
            stateMutable.update { Error }
        }
    }

    /**
     * For example, removing ["A"] sets Loading and removes the code. If removal throws, only
     * RemoveFailed is sent and the method carries on. It then refetches the profile and reloads
     * whatever codes remain.
     */
    override fun onRemoveFavorites(hotelCodes: List<String>) {
        screenModelScope.launch {
            loadingState.value = true
            stateMutable.update { Loading }
            runCatching {
                favoritesRepository.removeFavoriteHotels(hotelCodes = hotelCodes)
            }.onFailure { _ ->
                sendEvent(RemoveFailed)
            }

            // This runs even after a failed removal, so the list shows what the server still
            // holds. It also covers profile updates the observer skipped while the flag was set.
            runCatching {
                val guestProfile = favoritesRepository.fetchGuestProfile()
                loadFavoriteHotels(guestProfile.favoriteHotels)
            }.onFailure {
                stateMutable.update { Error }
            }
            // Only after this point does the observer react to profile emissions again.
            loadingState.value = false

        }
    }

    override fun onDispose() {
        super.onDispose()
    }
}
