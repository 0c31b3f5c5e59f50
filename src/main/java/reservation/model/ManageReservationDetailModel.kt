/*
 * Bundles hotel, reservation, policy and charge data with a cart id into one immutable value;
 * reservationPolicy and both policy texts may be null.
 */
package reservation.model

import app.hotel.booking.ReservationCharges as ReservationCharges2
import app.hotel.booking.ReservationPolicy
import app.hotel5.HotelInfo2
import ui.displaytext.DisplayText

data class ManageReservationDetailModel(
    val hotelInfo: HotelInfo2,
    val reservationInfo: ReservationInfo,
    val reservationPolicy: ReservationPolicy?,
    val cancellationPolicy: DisplayText?,
    val guaranteePolicy: DisplayText?,
    val reservationCharges: ReservationCharges2,
    val cartId: String
)
