package com.drabenix.android.model.enums

import com.drabenix.androidcommon.util.Logger2
import chi.mobile.model.StringResources

/**
 * The order of hotel search results. RELEVANCE keeps the order the search returned.
 */
enum class SortOrder(
    val resourceId: Int,
    val analyticsName: String
) {

    RELEVANCE(StringResources.sortRelevance, "SortByRelevance"),
    DISTANCE(StringResources.sortDistance, "SortByDistance"),
    RATING_HIGH(StringResources.sortRatingHigh, "SortByRating"),
    PRICE_LOW(StringResources.sortPriceLow, "SortByPriceLow"),
    PRICE_HIGH(StringResources.sortPriceHigh, "SortByPriceHigh");

    companion object {
        // The stored text is the constant's name; null or an unknown name yields RELEVANCE.
        fun parse(value: String?): SortOrder =
            entries.firstOrNull { it.name == value } ?: RELEVANCE

        /**
         * Unlike MyStaysView, an empty string is not treated as missing: it reaches valueOf, is
         * logged and returns the default.
         */
        @JvmStatic
        fun valueOfOrDefault(name: String?, defaultValue: SortOrder): SortOrder {
            // Only null skips the lookup and the log.
            if (name != null) {
                try {
                    // Case-sensitive, so "relevance" falls back to the default.
                    return valueOf(name)
                } catch (e: IllegalArgumentException) {
                    Logger2.error("Unknown name: $name", e.toString())
                    return defaultValue
                }
            }

            return defaultValue;
        }
    }

}
