package com.drabenix.android.model

import chi.common.utility.isNotEmpty
import util.ObjectsUtil

/**
 * Represents a single, previously searched, destination. Two destinations are equal when their
 * search queries match.
 *
 * @param poiSubdivision (state)
 * @param timestamp Holds the time since epoch when it was last searched.
 */
data class RecentlySearchedDestination @JvmOverloads constructor(
        val searchQuery: String = "",
        val poiCity: String? = null,
        val poiSubdivision: String? = null,
        val poiCountry: String? = null,
        val propertyCode: String? = null,
        val poiPlaceId: String? = null,
        val timestamp: Long = System.currentTimeMillis()) {

    /**
     * Computed once at construction; true only when country, subdivision and city are all
     * non-empty.
     */
    val hasPoi: Boolean = poiCountry.isNotEmpty && poiSubdivision.isNotEmpty && poiCity.isNotEmpty

    override fun equals(other: Any?): Boolean {
        // Only searchQuery decides equality, so a set keeps one entry per query.
        return other is RecentlySearchedDestination && searchQuery == other.searchQuery
    }

    override fun hashCode(): Int {
        return ObjectsUtil.hash(searchQuery)
    }

}
