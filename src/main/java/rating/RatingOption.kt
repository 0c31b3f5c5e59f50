package rating

import hotel.domain.StayLimit

/**
 * One choice of the rating filter: hotels rated at least [limit] pass. StayLimit.ALL, the
 * default, lets every hotel through, rated or not.
 */
data class RatingOption(val limit: StayLimit = StayLimit.ALL)
