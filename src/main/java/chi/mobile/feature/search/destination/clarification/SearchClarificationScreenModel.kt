/*
 * Searches points of interest for the entered text and turns a user's pick into a resolved
 * destination. On creation, a coroutine in screenModelScope builds the prompt and fetches matches,
 * then moves the state from Init to Ready. selectPoi launches a separate coroutine that emits
 * ShowLoading, resolves place details, emits either DestinationSelected or ShowDialog, and ends
 * with HideLoading in a finally block.
 */
package chi.mobile.feature.search.destination.clarification

import chi.mobile.feature.search.destination.base.service.PoiService
import ui.displaytext.DisplayText
import displaytext.resourceText
import app.keys.PropertyKeys
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import place.lookup.withPlaceDetails
import app.places.Poi
import app.resources.extra.SymbolTable
import app.screenmodel.screenModelScope
import search.shared.model.SearchDestination

/**
 * Screen model that searches points of interest for the entered text and emits
 * events when one of them is selected.
 *
 * @param searchText text entered by the user
 * @param poiService service used to search and resolve points of interest
 */
class ActualSearchClarificationScreenModel(
    private val searchText: String,
    private val poiService: PoiService,
) : SearchClarificationViewModel {
  /**
   * No replay is kept, so events emitted while nothing collects are lost; with collectors, up to
   * three values buffer before emit suspends.
   */
  private val events = MutableSharedFlow<SearchClarificationEvent>(
      onBufferOverflow = BufferOverflow.SUSPEND,
      extraBufferCapacity = 3,
  )
  private val eventFlow = events.asSharedFlow()
  private val mutableState = MutableStateFlow<SearchClarificationState>(SearchClarificationState.Init)
  /**
   * Read-only views of both flows are exposed, so only this class can update state or emit events.
   */
  private val state = mutableState.asStateFlow()

  init {
    screenModelScope.launch {
      try {
        // The search text fills the prompt resource's single argument.
        val prompt = resourceText(SymbolTable.searchPrompt(), arrayOf(searchText))
        val destinations = poiService.searchByTerm(searchText)
        // Ready is set only after both the prompt and the search succeed.
        mutableState.update { SearchClarificationState.Ready(prompt, destinations) }
      } catch (e: Exception) {
        // Failures leave the state unchanged.
      }
    }
  }

  override fun selectPoi(poi: Poi) {
    screenModelScope.launch {
      events.emit(SearchClarificationEvent.ShowLoading())
      try {
        val location = poi.withPlaceDetails(poiService)
        events.emit(SearchClarificationEvent.DestinationSelected(
            SearchDestination.PlaceOfInterest(searchText, location)))
      } catch (e: Exception) {
        // Any exception from resolving details or emitting the selection ends up here.
        events.emit(SearchClarificationEvent.ShowDialog(
            title = DisplayText.fromResource(PropertyKeys.titleKey()),
            message = DisplayText.fromResource(PropertyKeys.messageKey()),
            dismissButtonText = DisplayText.fromResource(PropertyKeys.dismissButtonKey()),
        ))
      } finally {
        // HideLoading follows either branch, so the ShowLoading above is cleared on success and on
        // failure.
        events.emit(SearchClarificationEvent.HideLoading)
      }
    }
  }

  override fun viewState(): StateFlow<SearchClarificationState> = state
  override fun events(): SharedFlow<SearchClarificationEvent> = eventFlow
}
