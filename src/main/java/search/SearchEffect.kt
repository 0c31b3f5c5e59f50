package search

/**
 * One-off effects of the brand locations screen, emitted by its screen model.
 */
sealed interface SearchEffect {
    /** Offers the state filter: subdivision code to name, for the states the hotels lie in. */
    data class SubdivisionNames(val statesMap: Map<String, String>) : SearchEffect

    /** The brand's search button: the brand filter is set, so go to the search. */
    data object BrandCta : SearchEffect

    /** A location was picked: open that hotel. */
    data class OpenHotel(val hotelCode: String) : SearchEffect
}
