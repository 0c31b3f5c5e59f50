/*
 * Holds one past hotel search along with when it was made and its destination. It also defines
 * equality and hashing over the search fields alone, so two entries that differ only in time,
 * destination or the letter case of the query compare equal and hash alike.
 */
package feature.search.model

import hotel.search.SearchCriteria
import kotlin.time.Clock
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import search.shared.model.SearchDestination

/**
 * Serialization uses this fixed name rather than the class's own qualified name.
 */
@Serializable
@SerialName("chi.mobile.feature.search.base.model.RecentSearch")
data class RecentSearch(
    val timestamp: Long = Clock.System.now().toEpochMilliseconds(),
    val searchCriteria: SearchCriteria = SearchCriteria(),
    val destination: SearchDestination = SearchDestination.CurrentLocation(),
) {
    // Equality looks only at the search criteria; timestamp and destination are ignored.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as RecentSearch

        if (searchCriteria.checkInDate != other.searchCriteria.checkInDate) return false
        if (searchCriteria.checkOutDate != other.searchCriteria.checkOutDate) return false
        if (searchCriteria.rooms != other.searchCriteria.rooms) return false
        if (searchCriteria.adults != other.searchCriteria.adults) return false
        if (searchCriteria.minors != other.searchCriteria.minors) return false
        // The query compares case-insensitively, and two null queries compare equal.
        if (!searchCriteria.destinationQuery.equals(other.searchCriteria.destinationQuery, ignoreCase = true)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = searchCriteria.checkInDate.hashCode()
        result = 31 * result + searchCriteria.checkOutDate.hashCode()
        result = 31 * result + searchCriteria.rooms.hashCode()
        result = 31 * result + searchCriteria.adults.hashCode()
        result = 31 * result + searchCriteria.minors.hashCode()
        // Each character is upper-cased and then lower-cased, so "Paris" and "PARIS" hash alike,
        // which keeps the hash consistent with the ignoreCase check in equals; a null query adds
        // 0.
        result = 31 * result + searchCriteria.destinationQuery?.map { it.uppercaseChar().lowercaseChar() }.hashCode()
        return result
    }
}
