/*
 * Declares suspending shopping-cart operations that are keyed by a cart id or driven by a request
 * object. Every call except deleteCart returns the resulting ShoppingCart.
 */
package cart2

import app.booking2.AddRoomRequest
import app.booking2.CommitCheckoutRequest
import app.booking2.UpdateRoomRequest
import app.booking2.UpdateRoomsRequest
import chi.mobile.provider.mirivex.exception.MiriVexException
import chi.mobile.service.booking.BookingContext
import booking2.ShoppingCart

interface CartApi {
    suspend fun requestQuote(request: CommitCheckoutRequest): ShoppingCart
    suspend fun addRoom(cartId: String, room: UpdateRoomRequest): ShoppingCart
    suspend fun addRooms(cartId: String, rooms: UpdateRoomsRequest): ShoppingCart
    suspend fun updateRoom(cartId: String, room: AddRoomRequest): ShoppingCart
    suspend fun getCart(cartId: String): ShoppingCart

    @Throws(MiriVexException.ServiceUnavailable::class)
    suspend fun submitBooking(bookingContext: BookingContext): ShoppingCart

    @Throws(MiriVexException.ServiceUnavailable::class)
    suspend fun removeRoom(cartId: String, roomId: String): ShoppingCart
    suspend fun deleteCart(cartId: String)
}
