package ratingfilter

import hotel.domain.StayLimit
import rating.RatingOption

/**
 * The rating part of the search filters. A new model selects any rating, so it filters nothing.
 * The filter offers any rating, then each star limit from the highest down ([options]).
 */
data class RatingFilterModel(
    val selection: RatingOption = RatingOption.AnyRating,
    val options: List<RatingOption> = listOf(RatingOption.AnyRating) +
        StayLimit.entries.filter { it != StayLimit.ALL }.map { RatingOption.Stars(it) },
) {
    /** True once a minimum rating is chosen; it then counts as one active filter. */
    val isActive: Boolean
        get() = selection.limit != StayLimit.ALL
}
