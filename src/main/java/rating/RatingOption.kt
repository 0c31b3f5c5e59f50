package rating

import hotel.domain.StayLimit

/**
 * One choice of the rating filter: hotels rated at least [limit] pass. [AnyRating], the default,
 * lets every hotel through, rated or not.
 */
sealed class RatingOption(val limit: StayLimit) {
    data object AnyRating : RatingOption(StayLimit.ALL)

    /** Hotels rated [rating] stars or more. */
    data class Stars(val rating: StayLimit) : RatingOption(rating)
}
