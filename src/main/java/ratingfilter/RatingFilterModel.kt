package ratingfilter

import hotel.domain.StayLimit
import rating.RatingOption

/**
 * The rating part of the search filters. A new model selects any rating, so it filters nothing.
 */
data class RatingFilterModel(
    val selection: RatingOption = RatingOption(),
) {
    /** True once a minimum rating is chosen; it then counts as one active filter. */
    val isActive: Boolean
        get() = selection.limit != StayLimit.ALL
}
