package chi.mobile.feature.search.destination.clarification

import app.places.Poi
import app.dateformat.EventSource
import app.dateformat.ViewStateProvider
import app.screenmodel.ScreenModelOwner

/**
 * Contract for the search clarification feature: expose state and events, and handle user confirmation of a result.
 *
 * @see [SearchClarificationState]
 * @see [SearchClarificationEvent]
 */
interface SearchClarificationViewModel :
  ScreenModelOwner,
  ViewStateProvider<SearchClarificationState>,
  EventSource<SearchClarificationEvent> {
  /** Resolves the selected [poi] to full place details and emits [SearchClarificationEvent.DestinationSelected] on success. */
  fun selectPoi(poi: Poi)
}
