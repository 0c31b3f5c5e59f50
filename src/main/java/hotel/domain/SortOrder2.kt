package hotel.domain

/**
 * The order of hotel search results. RELEVANCE keeps the order the search returned.
 */
enum class SortOrder2 {
    RELEVANCE,
    DISTANCE,
    RATING_HIGH,
    PRICE_LOW,
    PRICE_HIGH;

    companion object Parser {
        // The stored text is the constant's name; null or an unknown name yields RELEVANCE.
        fun parse(value: String?): SortOrder2 =
            entries.firstOrNull { it.name == value } ?: RELEVANCE
    }
}
