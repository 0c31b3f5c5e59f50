/*
 * Defines the two states a reservation screen can be in: a loaded reservation whose fields are
 * already shaped for display, or an in-progress state carrying only a message. Because the
 * interface is sealed, a `when` over it can cover both cases without an else branch.
 */
package app.reservation4

import app.banner.model.ImageSource
import chi.mobile.model.Currency2
import app.hotel.booking.ReservationCharges as ReservationCharges2
import modifyreservation2.ReservationKeys
import app.payment.option.PaymentOption
import roomdetails.RoomDetailsModel as RoomDetailModel
import kotlinx.datetime.LocalDate as LocalDate2
import ui.displaytext.DisplayText
import displaytext.resourceText
import reservation.model.SummaryOfChargesModel

/**
 * Plain String codes sit beside DisplayText values, so identifiers and rendered text travel
 * together in one state object.
 */
internal sealed interface ReservationState {

    /**
     * As a data class, two Models with equal fields compare equal; the nullable fields, such as
     * currency, dates and payment option, may be absent while every other field is set.
     */
    data class Model(
        val hotelCode: String,
        val brandCode: String,
        val ratePlanCode: String,
        val productCode: String?,
        val countryCode: String?,
        val shoppingCartId: String,
        val specialRequests: String?,
        val guaranteePolicy: String?,
        val cancellationPolicy: String?,
        val confirmationNumber: String,
        val hotelName: DisplayText,
        val hotelAlerts: DisplayText,
        val hotelAddress: DisplayText,
        val nights: DisplayText,
        val ratePlanDesc: DisplayText?,
        val ratePlanName: DisplayText?,
        val companyName: DisplayText,
        val checkInDateTime: DisplayText,
        val checkOutDateTime: DisplayText,
        val guestEmail: DisplayText,
        val guestAddress: DisplayText,
        val guestFullName: DisplayText,
        val guestPhoneNumber: DisplayText,
        val guestLoyaltyAccountNumber: DisplayText,
        val coverImage: ImageSource,
        val currency: Currency2?,
        val checkInDate: LocalDate2?,
        val checkOutDate: LocalDate2?,
        val roomDetailModel: RoomDetailModel,
        val reservationCharges: ReservationCharges2,
        val paymentMethodOption: PaymentOption?,
        val summaryOfChargesModel: SummaryOfChargesModel,
        val directPayAmount: DisplayText,
    ) : ReservationState

    /**
     * With no argument, the message is the reservation keys' working-message resource text;
     * callers may pass other text instead.
     */
    data class Working(val message: DisplayText = resourceText(ReservationKeys.workingMessage())) : ReservationState
}
