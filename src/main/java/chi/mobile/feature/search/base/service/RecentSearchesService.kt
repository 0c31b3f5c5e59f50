package chi.mobile.feature.search.base.service

import feature.search.model.RecentSearch
import kotlinx.coroutines.flow.Flow

/**
 * Persists the guest's recent hotel searches and exposes them as an observable list.
 */
interface RecentSearchesService {

    val recentSearches: Flow<List<RecentSearch>>

    suspend fun addRecentSearch(search: RecentSearch)
}
