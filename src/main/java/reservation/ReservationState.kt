/*
 * Models a reservation as exactly one of two states. Cancelled holds the guest name, cover image,
 * hotel and cancellation settings. Confirmed holds the full booking detail. Because the interface
 * is sealed, an exhaustive when over ReservationState can cover both cases without an else branch.
 */
package reservation

import app.banner.model.ImageSource
import app.hotel.booking.EligibilityStatus
import app.hotel.booking.RatePlanDetail
import app.hotel.booking.ReservationCharges as ReservationCharges2
import app.hotel.booking.ReservationPolicy
import app.hotel5.HotelInfo2
import chi.mobile.model.Charge
import chi.mobile.model.Currency2
import chi.mobile.model.PaymentDetails
import reservation.model.ReservationInfo
import reservation.model.SummaryOfChargesModel
import roomdetails.RoomDetailsModel as RoomDetailModel
import sharing.ShareReservationDetailModel
import ui.displaytext.DisplayText

sealed interface ReservationState {

    /**
     * Cancelled carries no charges, policies or confirmation number; its cancellation details sit
     * in cancelledConfiguration.
     */
    data class Cancelled(
        val guestFirstName: String,
        val coverImage: ImageSource,
        val hotelInfo: HotelInfo2,
        val cancelledConfiguration: CancelledConfiguration
    ) : ReservationState

    /**
     * Seven fields here are nullable. These are hotelAlerts, guaranteePolicy, cancellationPolicy,
     * currency, checkInStatus, reservationPolicy and shareReservationDetailModel. When the policy
     * fields are absent, toSummary passes them through as null.
     */
    data class Confirmed(
        val cartId: String,
        val confirmationNumber: String,
        val postModify: Boolean,
        val hotelAlerts: DisplayText?,
        val coverImage: ImageSource,
        val guaranteePolicy: DisplayText?,
        val reservationStatus: DisplayText,
        val cancellationPolicy: DisplayText?,
        val hotelInfo: HotelInfo2,
        val currency: Currency2?,
        val ratePlanDetail: RatePlanDetail,
        val checkInStatus: EligibilityStatus?,
        val reservationInfo: ReservationInfo,
        val paymentDetails: PaymentDetails,
        val roomDetailModel: RoomDetailModel,
        val reservationPolicy: ReservationPolicy?,
        val reservationCharges: ReservationCharges2,
        val summaryOfChargesModel: SummaryOfChargesModel,
        val shareReservationDetailModel: ShareReservationDetailModel?,
        val taxes: List<Charge>
    ) : ReservationState

}
