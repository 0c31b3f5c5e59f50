/*
 * Declares the contract for booking data. It exposes observable streams for the current hotel,
 * events, notices, rooms, booking context and shopping cart, plus suspend functions that change
 * the booking. How those changes reach the streams is left to implementations.
 */
package repository

import app.booking2.AddRoomRequest
import app.booking2.BookingState
import app.booking2.CommitCheckoutRequest
import app.booking2.RoomRemoveRequest
import app.booking2.UpdateRoomRequest
import booking2.ShoppingCart
import chi.mobile.provider.mirivex.exception.MiriVexException
import chi.mobile.service.booking.BookingContext
import chi.mobile.model.ClientFile2
import app.reservation.events.AppEvent
import app.hotel6.BookingHotel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.Flow
import app.travel.InsurancePurchase2

interface ReservationRepository {
    val messages: Flow<BookingHotel>

    fun observeStays(): StateFlow<AppEvent?>

    fun observeNotices(): Flow<ClientFile2?>

    /**
     * Unlike the other observers, this returns a MutableStateFlow, so callers can both read and
     * replace the BookingState.
     */
    fun observeRooms(): MutableStateFlow<BookingState>
    fun observeBookingContext(): Flow<BookingContext>

    /**
     * The annotation declares MiriVexException.ServiceUnavailable for Java callers, since Kotlin
     * has no checked exceptions.
     */
    @Throws(MiriVexException.ServiceUnavailable::class)
    suspend fun canModifyBooking(bookingContext: BookingContext): Boolean

    suspend fun commitCheckoutRequest(request: CommitCheckoutRequest)
    suspend fun addRoom(room: AddRoomRequest)
    suspend fun selectProduct(selectedProduct: InsurancePurchase2?)
    suspend fun removeRoom(room: RoomRemoveRequest)
    suspend fun updateRoom(roomId: String, room: UpdateRoomRequest)

    val shoppingCart: StateFlow<ShoppingCart?>
    suspend fun reset()
}
