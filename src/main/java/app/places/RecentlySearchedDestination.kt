/*
 * Pairs a search query with the destination chosen for it and a creation time in epoch
 * milliseconds. The class is serialized under a fixed serial name. Because equality uses the query
 * alone, sets and maps keep one entry per query.
 */
package app.places

import kotlin.time.Clock
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import search.shared.model.SearchDestination

@Serializable
@SerialName("chi.mobile.feature.search.destination.base.model.RecentlySearchedDestination")
data class RecentlySearchedDestination2(
    val query: String,
    val destination: SearchDestination,
    val timestamp: Long = Clock.System.now().toEpochMilliseconds()
) {
    // Equality and hash consider only the query.
    override fun equals(other: Any?): Boolean =
        if (this === other) {
            true
        } else if (other == null || RecentlySearchedDestination2::class.java != other.javaClass) {
            false
        } else {
            // Two records with the query "rome" are equal even if their destination and timestamp
            // differ.
            query == (other as RecentlySearchedDestination2).query
        }

    /**
     * Hashing only the query keeps the hash code consistent with equals.
     */
    override fun hashCode(): Int = query.hashCode()
}
