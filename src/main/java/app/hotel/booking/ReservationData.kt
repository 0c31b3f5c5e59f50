/*
 * Holds one reservation as an immutable value: its identifiers, stay dates, hotel, guest, rate
 * plan, payment, status, charges and separate fee and tax lists.
 */
package app.hotel.booking

import kotlinx.datetime.LocalDate
import guest.profile.GuestDetails
import chi.mobile.model.CompanyDetails
import chi.mobile.model.PaymentDetails
import chi.mobile.model.TaxFeeCharge

/**
 * Nullable fields such as the stay dates, policy and eligibility can be absent, while fees and
 * taxes are non-null lists that can be empty.
 */
data class ReservationData(
    val cartId: String?,
    val hotelId: String,
    val ratePlanCode: String,
    val cancellationId: String?,
    val confirmationId: String,
    val specialRequests: String?,
    val cancelled: Boolean,
    val confirmed: Boolean,
    val hotel: GeneralHotelData,
    val checkInDate: LocalDate?,
    val checkOutDate: LocalDate?,
    val guestDetails: GuestDetails,
    val checkInStatus: EligibilityStatus,
    val ratePlanDetail: RatePlanDetail,
    val paymentDetails: PaymentDetails,
    val companyDetails: CompanyDetails?,
    val reservationPolicy: ReservationPolicy?,
    val reservationStatus: ReservationStatus,
    val reservationCharges: ReservationCharges,
    val reservationPromotion: ReservationPromotion?,
    val reservationEligibility: ReservationEligibility?,
    val fees: List<TaxFeeCharge>,
    val taxes: List<TaxFeeCharge>
)
