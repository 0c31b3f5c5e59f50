/*
 * Declares the same suspending cart operations as CartApi, in a different order, but does not
 * extend CartApi. CartDiModule binds it to CheckoutServiceImpl, which is built around a CartApi.
 */
package cart2

import app.booking2.AddRoomRequest
import app.booking2.CommitCheckoutRequest
import app.booking2.UpdateRoomRequest
import app.booking2.UpdateRoomsRequest
import chi.mobile.provider.mirivex.exception.MiriVexException
import chi.mobile.service.booking.BookingContext
import booking2.ShoppingCart

interface CartApiFallback {
    suspend fun requestQuote(request: CommitCheckoutRequest): ShoppingCart

    suspend fun updateRoom(cartId: String, room: AddRoomRequest): ShoppingCart

    suspend fun deleteCart(cartId: String)

    suspend fun getCart(cartId: String): ShoppingCart

    suspend fun addRoom(cartId: String, room: UpdateRoomRequest): ShoppingCart

    /**
     * As in CartApi, only removeRoom and submitBooking declare ServiceUnavailable to non-Kotlin
     * callers.
     */
    @Throws(MiriVexException.ServiceUnavailable::class)
    suspend fun removeRoom(cartId: String, roomId: String): ShoppingCart

    suspend fun addRooms(cartId: String, rooms: UpdateRoomsRequest): ShoppingCart

    @Throws(MiriVexException.ServiceUnavailable::class)
    suspend fun submitBooking(bookingContext: BookingContext): ShoppingCart
}
