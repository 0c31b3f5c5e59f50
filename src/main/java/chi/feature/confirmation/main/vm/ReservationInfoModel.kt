package chi.feature.confirmation.main.vm

import ui.displaytext.DisplayText

/**
 * User-friendly representation of reservation information.
 */
data class ReservationInfoModel(
    val guestName: DisplayText,
    val reservationStatus: DisplayText,
    val paymentMethod: DisplayText,
    val directPayChargeType: DisplayText? = null,
    val specialRequests: DisplayText? = null
)
