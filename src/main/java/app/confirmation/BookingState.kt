/*
 * Models a booking's state as one of three cases: still loading, confirmed with its dates, charge,
 * guest, room and sharing data, or cancelled with its cancellation number and message.
 */
package app.confirmation

import chi.mobile.model.Address2
import kotlinx.datetime.LocalDate as LocalDate2
import decimal.Decimal
import reservation.model.ManageReservationDetailModel
import ui.displaytext.DisplayText
import roomdetails.RoomDetailsModel
import chi.feature.confirmation.main.vm.ReservationInfoModel
import sharing.ShareReservationDetailModel

/**
 * Sealed, so a when over it can cover Loading, Confirmed and Cancelled exhaustively without an
 * else branch.
 */
internal sealed interface BookingState {
    /**
     * Single shared instance that carries no data.
     */
    data object Loading : BookingState

    /**
     * Currency code, both dates, the profile update result and the manage detail are nullable, so
     * readers must handle their absence; equality compares all sixteen fields.
     */
    data class Confirmed(
        val hotelCity: String,
        val currencyCode: String?,
        val confirmationId: String,
        val postModify: Boolean,
        val checkInDate: LocalDate2?,
        val checkOutDate: LocalDate2?,
        val totalChargeAfterTax: Decimal,
        val guestMessage: DisplayText,
        val guestFirstName: DisplayText,
        val guestEmailAddress: DisplayText,
        val roomDetails: RoomDetailsModel,
        val reservationDetails: ReservationInfoModel,
        val updateProfileResult: UpdateProfileResult?,
        val shareReservationDetailModel: ShareReservationDetailModel,
        val manageReservationDetail: ManageReservationDetailModel?,
        val enrolledInCp: Boolean,
    ) : BookingState

    /**
     * Carries no dates or charges, and the hotel address may be null.
     */
    data class Cancelled(
        val hotelCode: String,
        val guestFirstName: DisplayText,
        val cancellationNumber: DisplayText,
        val cancellationMessage: DisplayText,
        val hotelAddress: Address2?,
    ) : BookingState
}
