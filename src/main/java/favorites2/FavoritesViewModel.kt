/*
 * Drives the favorites summary: on construction it collects the guest profile stream on
 * networkDispatcher. For each non-null profile it fetches up to four favorite hotels and publishes
 * Ready, or Empty when there are none or the fetch fails. A private collector forwards each
 * profile's favorite codes to updateViewState, the only writer of mutableState, and state exposes
 * that read-only.
 */
package favorites2

import app.banner.model.ImageSource
import app.guestprofile.GuestProfileFlowService
import app.guestprofile2.GuestProfile2
import app.screenmodel.ScreenModelOwner
import app.screenmodel.screenModelScope
import chi.mobile.model.PreferencesProvider
import hotel.HotelRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

public class FavoritesViewModel(
        private val guestDataManager: GuestProfileFlowService,
        private val hotelDataManager: HotelRepository,
        private val networkDispatcher: CoroutineDispatcher = Dispatchers.IO
): ScreenModelOwner {

    private val mutableState: MutableStateFlow<FavoritesState> = MutableStateFlow(FavoritesState.Init)
    public val state: StateFlow<FavoritesState> = mutableState.asStateFlow()

    init {
        // Collection lasts as long as screenModelScope, and filterNotNull keeps null profiles away
        // from updateViewState.
        screenModelScope.launch(networkDispatcher) {
            guestDataManager.profileFlow().filterNotNull().collect(FavoritesCollector(viewModel = this@FavoritesViewModel))
        }
    }

    private suspend fun updateViewState(hotelCodes: List<String>) {
        // Seven codes give thumbnails for only the first four, while Ready still reports a total
        // of seven.
        val firstFavoriteHotels = hotelCodes.take(4)
        if (firstFavoriteHotels.isEmpty()) {
            mutableState.update { FavoritesState.Empty }
            return
        }

        // Any exception from the lookup publishes Empty without ending collection, so later
        // profiles are still handled.
        runCatching { hotelDataManager.getHotelsById(firstFavoriteHotels) }
            .onSuccess { favoriteHotelsMap ->
                mutableState.update {
                    val favoritesSize = hotelCodes.size
                    val favoriteImages = firstFavoriteHotels.map { code ->
                        val hotelPreference = favoriteHotelsMap[code]
                        hotelPreference.toThumbnailImage()
                    }
                    FavoritesState.Ready(favoritesSize, favoriteImages)
                }
            }
            .onFailure { mutableState.update { FavoritesState.Empty } }
    }

    /**
     * Each guard returns ImageSource.none() as soon as a path piece is missing; an empty vendor
     * code counts as missing.
     */
    private fun PreferencesProvider?.toThumbnailImage(): ImageSource {
        if (this == null) return ImageSource.none()
        val hotelSettings = settings ?: return ImageSource.none()
        val vendorCode = hotelSettings.code?.ifEmpty { null } ?: return ImageSource.none()
        val imageBreakdown = hotelSettings.breakdown ?: return ImageSource.none()
        // Prefers the first available key, else the last key even if unavailable.
        val breakdown = preferenceKeys.firstOrNull { it.isAvailable }
                ?: preferenceKeys.lastOrNull() ?: return ImageSource.none()

        val keyName = breakdown.name ?: return ImageSource.none()
        // Vendor code V, large size L and key name K give the path V/L/K.
        val url = "$vendorCode/${imageBreakdown.large}/$keyName"
        return ImageSource.remote(url)
    }

    /**
     * Each emitted profile runs updateViewState inside the collecting coroutine, one at a time.
     */
    private class FavoritesCollector(private val viewModel: FavoritesViewModel): FlowCollector<GuestProfile2> {
        override suspend fun emit(value: GuestProfile2) {
            viewModel.updateViewState(value.favoriteHotels)
        }
    }
}
