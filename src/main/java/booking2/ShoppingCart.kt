/*
 * Models a hotel booking cart: stay dates, hotel, rate plan, charges and eligibility, plus
 * optional guest, company, payment and confirmation data. Check-in and check-out are kept as
 * strings and parsed into LocalDate only when the two day counts are read, so a malformed date
 * fails on read rather than on construction.
 */
package booking2

import app.datetime2.today
import app.hotel.booking.EligibilityStatus
import app.hotel.booking.GeneralHotelData
import app.hotel.booking.RatePlanDetail
import app.hotel.booking.ReservationCharges as ReservationCharges2
import app.hotel.booking.ReservationEligibility
import app.hotel.booking.ReservationPolicy
import chi.mobile.model.Charge
import chi.mobile.model.CompanyDetails
import chi.mobile.model.PaymentDetails
import decimal.Decimal
import kotlinx.datetime.daysUntil
import kotlinx.datetime.LocalDate
import guest.profile.GuestDetails as ProfileGuestDetails

data class ShoppingCart(
    val cartId: String? = null,
    val hotelId: String,
    val checkInDate: String,
    val checkOutDate: String,
    val reservationCharges: ReservationCharges2,
    val reservationPolicy: ReservationPolicy? = null,
    val hotel: GeneralHotelData,
    val fees: List<Charge> = emptyList(),
    val taxes: List<Charge> = emptyList(),
    val ratePlanDetail: RatePlanDetail,
    val gpmOrderId: String? = null,
    val guestDetails: ProfileGuestDetails? = null,
    val companyDetails: CompanyDetails? = null,
    val reservationEligibility: ReservationEligibility,
    val confirmationId: String? = null,
    val travelInsuranceTotal: Decimal? = null,
    val groupCode: String? = null,
    val bookingDateTime: String? = null,
    val paymentDetail: PaymentDetails? = null,
    val specialRequests: String? = null,
    val status: String? = null,
    val checkInStatus: EligibilityStatus? = null,
    val cancellationId: String? = null
)  {

    /**
     * Recomputed on every read against LocalDate.today(); check-in tomorrow gives 1, and a past
     * check-in gives a negative count.
     */
    val daysUntilCheckIn: Int
        get() = LocalDate.today().daysUntil(LocalDate.parse(checkInDate))

    /**
     * Check-out three days after check-in gives 3; equal dates give 0, and check-out before
     * check-in gives a negative count.
     */
    val numberOfNights: Int
        get() = LocalDate.parse(checkInDate).daysUntil(LocalDate.parse(checkOutDate))

}
