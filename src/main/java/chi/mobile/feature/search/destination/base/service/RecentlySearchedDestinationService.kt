/*
 * Contract for storing recently searched destinations and observing the stored list as a flow of
 * updates.
 */
package chi.mobile.feature.search.destination.base.service

import app.places.RecentlySearchedDestination2
import kotlinx.coroutines.flow.Flow

interface RecentlySearchedDestinationService {

    val recentDestinations: Flow<List<RecentlySearchedDestination2>>

    suspend fun addRecentlySearchedDestination(destination: RecentlySearchedDestination2)
}
