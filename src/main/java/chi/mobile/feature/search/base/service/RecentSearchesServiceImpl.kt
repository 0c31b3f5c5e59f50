package chi.mobile.feature.search.base.service

import chi.mobile.feature.search.destination.base.service.json
import feature.search.model.RecentSearch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import prefs.PreferenceStore

/**
 * Stores the recent searches as one JSON list under the "Search.RecentSearches" preference key,
 * as the recent destinations are stored.
 */
class RecentSearchesServiceImpl(private val store: PreferenceStore) : RecentSearchesService {

    private val serializer = ListSerializer(RecentSearch.serializer())

    // Each change to the stored string re-emits the whole decoded list; a missing value is empty.
    override val recentSearches: Flow<List<RecentSearch>>
        get() = store.observeString(KEY).map { decode(it) }

    override suspend fun addRecentSearch(search: RecentSearch) {
        val searches = decode(store.getStringPreference(KEY)).toMutableList()
        // RecentSearch equality compares dates, rooms, guests and query, so a repeated search
        // moves to the end instead of being stored twice; at most five are kept, newest last.
        if (search in searches) {
            searches.remove(search)
        } else if (searches.size >= MAX_SEARCHES) {
            searches.removeAt(0)
        }
        searches.add(search)
        store.putString(KEY, json.encodeToString(serializer, searches))
    }

    private fun decode(value: String?): List<RecentSearch> =
        value?.let { json.decodeFromString(serializer.nullable, it) }.orEmpty()

    private companion object {
        const val KEY = "Search.RecentSearches"
        const val MAX_SEARCHES = 5
    }
}
