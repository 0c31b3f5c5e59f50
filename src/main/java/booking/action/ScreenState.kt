/*
 * Closed set of screen states: loading, error, or ready with cart, hotel data and policy list held
 * together.
 */
package booking.action

import booking2.ShoppingCart
import app.hotel6.BookingHotel
import policy.Policy

sealed interface ScreenState {

    data object Loading : ScreenState

    data object Error : ScreenState

    data class Ready(
        val shoppingCart: ShoppingCart,
        val hotelData: BookingHotel,
        val policies: List<Policy>,
    ) : ScreenState
}
