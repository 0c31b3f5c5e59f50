package reservation4

import app.hotel.booking.RatePlanDetail
import app.hotel.booking.ReservationCharges as ReservationCharges2
import app.hotel.booking.ReservationEligibility
import guest.profile.GuestDetails
import app.guestprofile2.GuestPaymentCard
import app.hotel.model2.HotelRoom
import chi.mobile.model.Address2
import chi.mobile.model.BrandProduct
import chi.mobile.model.Charge
import chi.mobile.model.ClientFile2
import chi.mobile.model.Currency2
import chi.mobile.model.PaymentDetails
import chi.mobile.model.PaymentForm2
import chi.mobile.model.PreferencesProvider
import kotlinx.datetime.LocalDate as LocalDate2
import kotlinx.datetime.LocalTime as LocalTime2

/**
 * Sealed, so a `when` over the states can be exhaustive without an else branch; adding a state
 * makes every such `when` fail to compile until it handles it.
 */
sealed interface ReservationState {
   
    /**
     * Equality is structural over every field, including list contents, so two models with the
     * same values compare equal. The defaults for the child age and the lists apply only when a
     * caller omits them.
     */
    data class ReservationModel(
        val numberOfNights: Int,
        val hotelMaxChildAge: Int = 17,
        val loggedIn: Boolean = false,
        val allowSms: Boolean = false,
        val adultOnly: Boolean = false,
        val ageRequired: Boolean = false,
        val revertingCart: Boolean = false,
        val hotelCode: String,
        val hotelName: String?,
        val ratePlanDesc: String,
        val ratePlanName: String,
        val confirmationId: String?,
        val shoppingCartId: String?,
        val guaranteePolicy: String?,
        val specialRequests: String?,
        val cancellationPolicy: String?,
        val checkInDate: LocalDate2?,
        val checkInTime: LocalTime2?,
        val checkOutDate: LocalDate2?,
        val checkOutTime: LocalTime2?,
        val currency: Currency2?,
        val clientFile: ClientFile2?,
        val hotelAddress: Address2?,
        val guestDetails: GuestDetails?,
        val brandProduct: BrandProduct?,
        val ratePlanDetail: RatePlanDetail,
        val paymentDetails: PaymentDetails?,
        val galleryContent: PreferencesProvider?,
        val reservationCharges: ReservationCharges2,
        val reservationEligibility: ReservationEligibility,
        val fees: List<Charge> = emptyList(),
        val taxes: List<Charge> = emptyList(),
        val rooms: List<HotelRoom> = emptyList(),
        val hotelAlerts: List<String> = emptyList(),
        val paymentForms: List<PaymentForm2> = emptyList(),
        val paymentCards: List<GuestPaymentCard> = emptyList(),
        ) : ReservationState


    /**
     * A single instance with no payload, so it carries no detail of what failed.
     */
    data object ErrorState : ReservationState // Error state
}
