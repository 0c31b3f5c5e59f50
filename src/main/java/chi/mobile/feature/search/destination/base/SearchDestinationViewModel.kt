/*
 * Screen contract: the screen collects the state and events flows, and reports queries and chosen
 * points of interest back through the two methods.
 */
package chi.mobile.feature.search.destination.base

import kotlinx.coroutines.flow.Flow
import app.places.Poi
import app.screenmodel.ScreenModelOwner

interface SearchDestinationViewModel : ScreenModelOwner {

    val state: Flow<ViewState>
    val events: Flow<SearchDestinationEvent>

    fun submitQuery(query: String)

    fun selectDestination(query: String, poi: Poi)
}
