/*
 * Drives a destination search screen by turning a typed query and the guest's saved data into a
 * list of result sections. The query sits in a state flow and is debounced, then combined with
 * favorite hotels from the guest profile, distinct past stays and recently searched destinations.
 * A blank query yields a Cleared marker followed by whichever saved sections are non-empty, while
 * any other query runs a POI term search grouped by place type. Choosing a POI is a separate path:
 * it fetches place details and reports loading, the chosen destination or an error dialog through
 * a one-shot event flow.
 */
package chi.mobile.feature.search.destination.base

import chi.mobile.feature.search.destination.base.service.PoiService
import chi.mobile.feature.search.destination.base.service.RecentlySearchedDestinationService
import app.provider.ProviderLookupApi
import search.shared.model.SearchDestination
import ui.displaytext.DisplayText
import app.guestprofile.GuestProfileFlowService
import hotel.HotelRepository
import app.hotel.model3.HotelCore
import app.rates2.coverPhotoUrl
import configs.LocationImage
import app.keys.PropertyKeys
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import place.lookup.withPlaceDetails
import app.places.Poi
import app.places.RecentlySearchedDestination2
import app.reservation2.ReservationFlowService
import app.screenmodel.screenModelScope
import app.search.model.ReservationSummary2

class ActualSearchDestinationScreenModel(
    private val poiService: PoiService,
    private val guestProfileService: GuestProfileFlowService,
    private val hotelService: HotelRepository,
    private val staysService: ReservationFlowService,
    private val configsService: ProviderLookupApi,
    private val recentlySearchedDestinationService: RecentlySearchedDestinationService
) : SearchDestinationViewModel {

    private val queryState = MutableStateFlow("")

    /**
     * A null profile gives an empty code list, and only the first four codes are looked up. The
     * onStart empty emission matters because combine emits nothing until every source has emitted
     * once, so a slow profile would otherwise hold back the whole screen.
     */
    private val favoriteHotels = guestProfileService.profileFlow()
        .map { profile -> profile?.favoriteHotels?.take(4).orEmpty() }
        .map { hotelCodes -> mapFavoriteHotels(hotelCodes) }
        .onStart { emit(emptyList()) }

    private val pastStays = staysService.reservationUpdatesFlow()
        .map { pastReservations -> distinctPastStays(pastReservations.items) }
        .onStart { emit(emptyList()) }

    private val recentlySearched = recentlySearchedDestinationService.recentDestinations
        .map { mapRecentlySearchedDestinations(it) }
        .onStart { emit(emptyList()) }

    /**
     * With no replay, events emitted while nothing collects are lost. The single extra slot lets
     * one event queue ahead of a slow collector without suspending the sender.
     */
    private val eventsMutable = MutableSharedFlow<SearchDestinationEvent>(extraBufferCapacity = 1)
    override val events: SharedFlow<SearchDestinationEvent> = eventsMutable.asSharedFlow()

    // Blank query shows the saved sections, otherwise POI matches grouped by place type
    private val viewState: Flow<ViewState> = combine(
        queryState.debounce(250),
        favoriteHotels,
        pastStays,
        recentlySearched
    ) { query, favorites, bookings, recents ->
        if (query.isBlank()) {
            val results = mutableListOf<SearchResult>()
            // Cleared always comes first, so this list is never empty. For example, no recents,
            // two favorites and one booking give Cleared, FavoriteHotels, PreviouslyBooked.
            results.add(SearchResult.Cleared)
            if (recents.isNotEmpty()) {
                results.add(SearchResult.RecentlySearchedDestinations(recents))
            }
            if (favorites.isNotEmpty()) {
                results.add(SearchResult.FavoriteHotels(favorites))
            }
            if (bookings.isNotEmpty()) {
                results.add(SearchResult.PreviouslyBooked(bookings))
            }
            ViewState(query, results)
        } else {
            // This search runs inside the combine transform, so it repeats whenever any
            // saved-section flow emits while the query is non-blank, not only when the query
            // changes.
            val poiResults = poiService.searchByTerm(query)
            // Uppercasing makes "City" and "city" land in the same group; groups outside the five
            // keys read below are dropped.
            val groupedResults = poiResults.groupBy { it.placeType.uppercase() }

            val results = mutableListOf<SearchResult>()
            // DirectQuery is added only when the search found nothing at all. If every match has
            // an unlisted type, such as only "HOTEL", the result list stays empty.
            if (groupedResults.isEmpty()) {
                results.add(SearchResult.DirectQuery(query))
            }
            // Sections always appear in this fixed order, whatever order the service returned the
            // matches in.
            groupedResults["CITY"]?.let { results.add(SearchResult.PointsOfInterest(query, "PlaceType.City", it)) }
            groupedResults["AIRPORT"]?.let { results.add(SearchResult.PointsOfInterest(query, "PlaceType.Airport", it)) }
            groupedResults["ATTRACTION"]?.let { results.add(SearchResult.PointsOfInterest(query, "PlaceType.Attraction", it)) }
            groupedResults["ADDRESS"]?.let { results.add(SearchResult.PointsOfInterest(query, "PlaceType.Address", it)) }
            groupedResults["POSTALAREA"]?.let { results.add(SearchResult.PointsOfInterest(query, "PlaceType.PostalArea", it)) }

            ViewState(query, results)
        }
    }

    override fun submitQuery(query: String) {
        // A state flow ignores a value equal to the current one, so submitting the same query
        // twice does not start a new search.
        queryState.value = query
    }

    override fun selectDestination(query: String, poi: Poi) {
        screenModelScope.launch {
            // The inner try turns a detail-lookup failure into the generic dialog. The outer
            // finally then sends HideLoading after either outcome, keeping it paired with this
            // ShowLoading.
            eventsMutable.emit(SearchDestinationEvent.ShowLoading())
            try {
                try {
                    val placeWithDetails = poi.withPlaceDetails(poiService)
                    eventsMutable.emit(
                        SearchDestinationEvent.DestinationSelected(
                            SearchDestination.PlaceOfInterest(query, placeWithDetails)
                        )
                    )
                } catch (e: Exception) {
                    eventsMutable.emit(
                        SearchDestinationEvent.ShowDialog(
                            title = DisplayText.fromResource(PropertyKeys.errorTitle()),
                            message = DisplayText.fromResource(PropertyKeys.errorMessage()),
                            dismissButtonText = DisplayText.fromResource(PropertyKeys.errorAction())
                        )
                    )
                }
            } finally {
                eventsMutable.emit(SearchDestinationEvent.HideLoading)
            }
        }
    }

    /**
     * The combine pipeline is cold, so each collector runs its own copy with its own upstream
     * subscriptions.
     */
    override val state: Flow<ViewState> get() = viewState

    override fun onDispose() {
        super.onDispose()
    }

    /**
     * An empty list skips the repository call, and any lookup failure collapses to an empty list,
     * which hides the favorites section instead of failing the state flow.
     */
    private suspend fun mapFavoriteHotels(favoriteHotels: List<String>): List<HotelCore> {
        return try {
            if (favoriteHotels.isNotEmpty()) hotelService.getHotels(favoriteHotels) else emptyList()
        } catch (e: Exception) {
            emptyList()
        }
    }

    /**
     * distinctBy keeps the first reservation for each hotelId in list order before the cap, so
     * hotels A, A, B, C, D, E become A, B, C, D.
     */
    private suspend fun distinctPastStays(pastStays: List<ReservationSummary2>): List<ReservationSummary2> {
        return pastStays
            .distinctBy { it.hotelId }
            .take(4)
    }

    private suspend fun mapRecentlySearchedDestinations(items: List<RecentlySearchedDestination2>): List<RecentlySearchedDestinationItem> {
        // The five newest entries are kept and their images are fetched one after another. A hotel
        // code's cover photo is wrapped with empty remaining fields, a place uses the first
        // location matching its city, subdivision and country, and a failure or any other
        // destination type leaves the image null.
        return items.sortedByDescending { it.timestamp }.take(5).map {
            RecentlySearchedDestinationItem(
                value = it,
                image = when(val destination = it.destination) {
                    is SearchDestination.HotelCode -> try {
                        hotelService.getHotel(destination.code).coverPhotoUrl()?.let { LocationImage("", "", "", it)
                        }
                    }
                    catch (e: Exception) { null }
                    is SearchDestination.PlaceOfInterest -> try {
                        configsService.getLocations(destination.place.city, destination.place.subdivision, destination.place.country).firstOrNull()
                    }
                    catch (e: Exception) { null }
                    else -> null
                }
            )
        }
    }
}
