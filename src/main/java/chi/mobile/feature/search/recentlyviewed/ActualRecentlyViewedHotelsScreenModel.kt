/*
 * Loads recently viewed hotels from the repository and maps them into display-ready items. The
 * list is exposed as a StateFlow that starts as Init and becomes Content once loading finishes.
 * User actions are not handled directly: each one is turned into a RecentlyViewedEvent on a shared
 * flow for the screen to collect.
 */
package chi.mobile.feature.search.recentlyviewed

import app.banner.model.ImageSource
import cafe.adriel.voyager.core.model.screenModelScope
import hotel.HotelRepository
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import ui.displaytext.DisplayText

internal class ActualRecentlyViewedHotelsScreenModel(
    private val hotelService: HotelRepository,
) : RecentlyViewedHotelsScreenModel {
    /**
     * With no replay, events emitted while nothing collects are lost. The one-slot buffer lets
     * tryEmit succeed without suspending, but it drops the event and returns false if a slow
     * collector still holds the slot.
     */
    private val mutableActions =
        MutableSharedFlow<RecentlyViewedEvent>(
            extraBufferCapacity = 1,
        )
    /**
     * WhileSubscribed(5000) keeps loading alive for 5 seconds after the last collector leaves, so
     * a quick resubscribe reuses the result. Collectors see Init until the first emit.
     */
    override val state: StateFlow<RecentlyViewedHotelsState> =

        flow {
                // This runs on every upstream start, so a restart after the timeout fetches again.
                // Each hotel gives one item, with one image per preference key, and an empty image
                // list when images or preferenceKeys is null.
                val hotels =
                    hotelService
                        .getRecentHotels()
                        .map { hotel ->
                            RecentlyViewedHotel(
                                code = hotel.code,
                                address = hotel.category,
                                name = DisplayText.string(hotel.name),
                                rating = hotel.destination,
                                brandProduct = hotel.chain,
                                locationDescription =
                                    hotel.category
                                        ?.let {
                                            // Because of take(2), only city and subdivision are
                                            // joined and country is dropped. A null part becomes
                                            // an empty string, so city "Paris" with no subdivision
                                            // still joins two entries.
                                            listOf(
                                                it.city,
                                                it.subdivision,
                                                it.country,
                                            )
                                        }?.map { DisplayText.string(it.orEmpty()) }
                                        ?.take(2)
                                        ?.let { DisplayText.joinList(it) }
                                        ?: DisplayText.none,
                                // Each image URL is "<code>/<large size>/<image name>"; an empty source is used when parts are missing.
                                images =
                                    hotel.images?.preferenceKeys?.map { imageKey ->
                                        hotel.images
                                            ?.settings
                                            ?.code
                                            .takeIf { !it.isNullOrEmpty() }
                                            ?.let { code ->
                                                hotel.images
                                                    ?.settings
                                                    ?.breakdown
                                                    ?.let { breakdown ->
                                                        ImageSource.Remote("$code/${breakdown.large}/${imageKey.name}")
                                                    }
                                            } ?: ImageSource.Remote("")
                                    } ?: listOf(),
                            )
                        }
                // Only one Content value is emitted. After that the upstream completes and stateIn
                // keeps the value.
                emit(RecentlyViewedHotelsState.Content(hotels = hotels))
            }.stateIn(
                screenModelScope,
                SharingStarted.WhileSubscribed(5000),
                RecentlyViewedHotelsState.Init,
            )
    private val actions: SharedFlow<RecentlyViewedEvent> = mutableActions.asSharedFlow()

    override val events: SharedFlow<RecentlyViewedEvent> = actions

    /**
     * Each branch launches a coroutine in screenModelScope, so this returns before the event is
     * emitted, and nothing is sent once the scope is cancelled.
     */
    override suspend fun handleAction(action: RecentlyViewedAction) {
        when (action) {
            is RecentlyViewedAction.OpenHotelEvent ->
                screenModelScope.launch {
                    mutableActions.tryEmit(RecentlyViewedEvent.Book(action.code))
                }

            is RecentlyViewedAction.ClearHistoryEvent ->
                screenModelScope.launch {
                    mutableActions.tryEmit(RecentlyViewedEvent.Locate)
                }

            is RecentlyViewedAction.RemoveHotelEvent ->
                screenModelScope.launch {
                    mutableActions.tryEmit(RecentlyViewedEvent.Open(action.code))
                }
        }
    }
}
