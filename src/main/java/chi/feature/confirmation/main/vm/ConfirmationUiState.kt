/*
 * Models the confirmation screen as one of three exclusive states: an empty state with no data, a
 * loaded reservation, or a cancelled booking that keeps the hotel details.
 */
package chi.feature.confirmation.main.vm

import com.drabenix.android.feature.tellenix.TellenixBannerParams
import com.drabenix.android.feature.reservation.confirmation.ReservationConfirmationActivity.BookingType
import com.drabenix.androiddata.service.webapi.model.enums.OnlineAccountStatus

sealed interface ConfirmationUiState {
    object Empty: ConfirmationUiState

    /**
     * Each section model is nullable, so any section can be absent on its own; only
     * destinationCity and shouldShowEnrollmentSection are always set.
     */
    data class Ready(
        val reservationInfoModel: ReservationInfoModel?,
        val stayDetails: StayDetailsModel?,
        val manageReservationModel: ManageReservationModel?,
        val policiesAndAlertsModel: PoliciesAndAlertsModel?,
        val tellenixBannerParams: TellenixBannerParams?,
        val bookingType: BookingType?,
        val onlineAccountStatus: OnlineAccountStatus?,
        val email: String?,
        val destinationCity: String,
        val shouldShowEnrollmentSection: Boolean
    ): ConfirmationUiState

    /**
     * Unlike Ready, every field here is non-null.
     */
    data class Cancelled(
        val bookingType: BookingType,
        val hotelId: String,
        val hotelName: String,
        val hotelLocation: String,
        val hotelLocationSearchQuery: String,
        val isRadissonLoyaltyReservation: Boolean
    ): ConfirmationUiState
}
