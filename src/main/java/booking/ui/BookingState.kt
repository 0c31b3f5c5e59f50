/*
 * Booking section state: Init before data is loaded, then Ready with the total, refund flag,
 * optional texts and acknowledgement flags.
 */
package booking.ui

import ui.displaytext.DisplayText

sealed interface BookingState {
    object Init : BookingState
    /**
     * Ready defaults to one room, with no acknowledgement required and no warning shown.
     */
    data class Ready(
        val grandTotal: DisplayText,
        val nonRefundable: Boolean,
        val ppcTermsAndConditionsText: DisplayText? = null,
        val adultsOnlyAcknowledgementText: DisplayText? = null,
        val specialRateAcknowledgementRequired: Boolean = false,
        val adultsOnlyAcknowledgementRequired: Boolean = false,
        val adultsOnlyAcknowledgementWarning: Boolean = false,
        val specialRateAcknowledgementWarning: Boolean = false,
        val rooms: Int = 1,
    ) : BookingState
}
