package app.search.model

/**
 * Immutable domain object that holds the result of modifying a reservation.
 */
data class CheckInInfo(
    val hotelCode: String,
    val shoppingCartId: String
)
