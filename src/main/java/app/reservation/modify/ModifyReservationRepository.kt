package app.reservation.modify

import app.booking2.AddRoomRequest
import app.booking2.UpdateRoomRequest
import app.booking2.UpdateRoomsRequest
import chi.mobile.model.PaymentDetails
import guest.profile.GuestDetails
import kotlinx.coroutines.flow.StateFlow
import reservation4.ReservationState

/**
 * The reservation being changed, held as a shopping cart: its current state, and the changes the
 * modify screens make to it (rooms, dates, guest details, payment, special requests).
 * [initializeShoppingCart] loads the cart and must run before any other change.
 */
interface ModifyReservationRepository {

    /** Null until [initializeShoppingCart] has loaded the cart. */
    val state: StateFlow<ReservationState?>

    suspend fun initializeShoppingCart(shoppingCartId: String)

    suspend fun updateRoom(shoppingCartId: String, updateRoomRequest: UpdateRoomRequest)

    suspend fun updateRooms(shoppingCartId: String, updateRoomsRequest: UpdateRoomsRequest)

    suspend fun deleteRoom(roomCode: String, shoppingCartId: String)

    suspend fun addRoom(shoppingCartId: String, addRoomRequest: AddRoomRequest)

    suspend fun updateGuestDetails(shoppingCartId: String, newDetails: GuestDetails)

    suspend fun updateReservation(shoppingCartId: String, specialRequests: String)

    suspend fun updatePaymentMethod(shoppingCartId: String, newDetails: PaymentDetails)

    /** Puts the cart's rooms back to [updateRoomsRequest] after a dates change is abandoned. */
    suspend fun revertDatesSelection(shoppingCartId: String, updateRoomsRequest: UpdateRoomsRequest)

    suspend fun discardShoppingCart()
}
