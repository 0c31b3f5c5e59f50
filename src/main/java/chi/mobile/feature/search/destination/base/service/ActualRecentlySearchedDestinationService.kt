/*
 * Persists a capped list of recently searched destinations as a JSON array under one preference
 * key and exposes it as a flow. A write reads the current string, decodes it, updates the list,
 * re-encodes it and stores it back. A read observes the same key and decodes each emitted string
 * through a wrapping flow. Both paths use the shared json instance and treat a missing or null
 * stored value as an empty list.
 */
package chi.mobile.feature.search.destination.base.service

import app.places.RecentlySearchedDestination2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import prefs.PreferenceStore

class ActualRecentlySearchedDestinationService(private val storedPreferences: PreferenceStore) : RecentlySearchedDestinationService {

    override val recentDestinations: Flow<List<RecentlySearchedDestination2>>
        get() = with(storedPreferences) {
            observeString("Search.RecentDestination")
                .let(::RecentDestinationFlow)
        }

    override suspend fun addRecentlySearchedDestination(destination: RecentlySearchedDestination2) {
        val serializer = RecentlySearchedDestination2.serializer()
        with(storedPreferences) {
            getStringPreference("Search.RecentDestination")
                ?.let { json.decodeFromString(ListSerializer(serializer).nullable, it) }
                .orEmpty()
                .toMutableList()
                .run {
                    // Keeps at most five entries; the most recent one goes last.
                    if (destination in this) {
                        // A repeated destination is moved to the end rather than duplicated; with
                        // [a,b,c,d,e] stored, adding f drops a and gives [b,c,d,e,f].
                        remove(destination)
                    } else if (size >= 5) {
                        removeAt(0)
                    }
                    add(destination)
                    toList()
                }
                .let { json.encodeToString(ListSerializer(serializer), it) }
                .also { putString("Search.RecentDestination", it) }
        }
    }

    /**
     * Decodes each upstream string as it arrives, turning null into an empty list; a decode
     * failure is not caught and reaches the collector.
     */
    private class RecentDestinationFlow(private val upstream: Flow<String?>) : Flow<List<RecentlySearchedDestination2>> {

        override suspend fun collect(collector: FlowCollector<List<RecentlySearchedDestination2>>) {
            upstream.collect(Collector(collector))
        }

        private class Collector(private val downstream: FlowCollector<List<RecentlySearchedDestination2>>) : FlowCollector<String?> {
            override suspend fun emit(value: String?) {
                val serializer = RecentlySearchedDestination2.serializer()
                downstream.emit(value?.let { json.decodeFromString(ListSerializer(serializer).nullable, it) }.orEmpty())
            }
        }
    }
}
