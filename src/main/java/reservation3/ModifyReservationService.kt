package reservation3

import app.hotel.booking.ReservationData
import app.hotel5.AdditionalHotelInfo
import chi.mobile.model.PaymentDetails
import guest.profile.GuestDetails

/**
 * Changes to a reservation held in a shopping cart: the hotel's extra booking rules, and updates
 * of its guest details, payment and special requests. Each update returns what the service stored.
 */
interface ModifyReservationService {

    suspend fun getAdditionalHotelInfo(hotelCode: String): AdditionalHotelInfo

    suspend fun updatePaymentDetails(shoppingCartId: String, paymentDetails: PaymentDetails): PaymentDetails

    suspend fun updateGuestDetails(shoppingCartId: String, guestDetails: GuestDetails): GuestDetails

    /** Commits the cart with [specialRequests] and returns the modified reservation. */
    suspend fun updateReservation(shoppingCartId: String, specialRequests: String?): ReservationData
}
