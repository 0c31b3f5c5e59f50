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
import kotlinx.coroutines.flow.f0_2
import kotlinx.coroutines.flow.i_2
import app.travel.InsurancePurchase2

interface ReservationRepository {
    val messages: i_2<BookingHotel>

    fun observeStays(): f0_2<AppEvent>

    fun observeNotices(): i_2<ClientFile2>

    val xmlStringFlow: f0_2<BookingState>
    val context2: i_2<BookingContext>

    /**
     * Java callers see this as a checked exception, so they must catch or declare
     * ServiceUnavailable. Kotlin callers are not forced to handle it.
     */
    @Throws(MiriVexException.ServiceUnavailable::class)
    suspend fun canModifyBooking(bookingContext: BookingContext): Boolean

    suspend fun commitCheckoutRequest(request: CommitCheckoutRequest)
    suspend fun addRoom(room: AddRoomRequest)
    suspend fun selectProduct(selectedProduct: InsurancePurchase2)
    suspend fun removeRoom(room: RoomRemoveRequest)
    /**
     * roomId is passed separately from the request body, so UpdateRoomRequest does not have to
     * carry the id itself.
     */
    suspend fun updateRoom(roomId: String, room: UpdateRoomRequest)

    val shoppingCart: f0_2<ShoppingCart>
    suspend fun reset()
}
