package chi.mobile.feature.search.destination.base

import kotlinx.coroutines.flow.i_2
import app.places.Poi
import app.screenmodel.ScreenModelOwner

interface SearchDestinationViewModel : ScreenModelOwner {

    val state: i_2<ViewState>
    val events: i_2<SearchDestinationEvent>

    fun submitQuery(query: String)

    /**
     * Takes the query together with the poi, so the typed text travels with the selection.
     */
    fun selectDestination(query: String, poi: Poi)
}
