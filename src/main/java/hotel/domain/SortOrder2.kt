package hotel.domain

/** The member's preferred order for search results; RELEVANCE is the search's own order. */
enum class SortOrder2 {
    PRICE_LOW,
    PRICE_HIGH,
    DISTANCE,
    BRAND,
    RATING_HIGH,
    RATING_LOW,
    RELEVANCE;

    companion object Parser {
        /** Matches the entry name exactly; null or anything else yields RELEVANCE. */
        fun parse(value: String?): SortOrder2 = entries.firstOrNull { it.name == value } ?: RELEVANCE
    }
}
