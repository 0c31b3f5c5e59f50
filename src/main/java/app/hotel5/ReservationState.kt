/*
 * Defines a closed set of reservation states: three field-less markers (fetching, error, not
 * found) and four data classes carrying details for confirmed, cancelled, current and past stays.
 * Because the interface is sealed, a when over it can be exhaustive without an else branch, and a
 * new subtype breaks such whens until they handle it.
 */
package app.hotel5

import kotlinx.datetime.LocalDate
import guest.profile.GuestDetails
import chi.mobile.model.Charge
import chi.mobile.model.Currency2
import chi.mobile.model.PaymentDetails
import app.hotel.booking.EligibilityStatus
import app.hotel.booking.RatePlanDetail
import app.hotel.booking.ReservationCharges
import app.hotel.booking.ReservationPolicy
import app.hotel.booking.ReservationStatus
import app.search.model.ReservationSummary2 as ReservationSummary
import app.hotel5.HotelInfo2 as HotelInfo

sealed interface ReservationState {
    /**
     * A singleton with no fields; toString gives a short label in place of the data object's
     * default, the type name.
     */
    data object FetchingState : ReservationState {
        override fun toString(): String = "Fetching"
    }

    /**
     * Only confirmationId, hotelInfo and the guest, rate, payment, status and charge objects are
     * required; the flags default to false and taxes and fees default to empty lists.
     */
    data class ConfirmedReservationModel(
        val cartId: String?,
        val cancellationId: String?,
        val confirmationId: String,
        val specialRequests: String?,
        val postModify: Boolean = false,
        val purchasedInsurance: Boolean = false,
        val checkInDate: LocalDate?,
        val checkOutDate: LocalDate?,
        val hotelInfo: HotelInfo,
        val currency: Currency2?,
        val guestDetails: GuestDetails,
        val checkInStatus: EligibilityStatus?,
        val ratePlanDetail: RatePlanDetail,
        val paymentDetails: PaymentDetails,
        val reservationStatus: ReservationStatus,
        val reservationPolicy: ReservationPolicy?,
        val reservationCharges: ReservationCharges,
        val taxes: List<Charge> = emptyList(),
        val fees: List<Charge> = emptyList()
    ) : ReservationState

    /**
     * Same short-label toString pattern as FetchingState.
     */
    data object ErrorState : ReservationState {
        override fun toString(): String = "Error"
    }

    /**
     * Carries only identifiers, dates and hotel info, far less than the confirmed model.
     */
    data class CancelledReservationModel(
        val ratePlanCode: String,
        val guestFirstName: String,
        val cancellationId: String,
        val checkInDate: LocalDate?,
        val checkOutDate: LocalDate?,
        val hotelInfo: HotelInfo
    ) : ReservationState

    data object NotFoundState : ReservationState {
        override fun toString(): String = "NotFound"
    }

    /**
     * Holds just enough to identify an ongoing stay; checkOutDate may be null.
     */
    data class CurrentStayModel(
        val confirmationId: String,
        val guestLastName: String,
        val hotelInfo: HotelInfo,
        val checkOutDate: LocalDate?
    ) : ReservationState

    /**
     * Pairs a saved-hotel flag with a search-side summary rather than full reservation fields.
     */
    data class PastStayModel(
        val savedHotel: Boolean,
        val hotelInfo: HotelInfo,
        val reservationSummary: ReservationSummary
    ) : ReservationState
}
