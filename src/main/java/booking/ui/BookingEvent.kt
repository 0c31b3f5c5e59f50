/*
 * Events the booking button section handles: completing a booking with both acknowledgement flags,
 * or clearing either warning.
 */
package booking.ui

sealed interface BookingEvent {
    data class CompleteBooking(
        val adultsOnlyAcknowledged: Boolean,
        val specialRateAcknowledged: Boolean,
    ) : BookingEvent
    object ResetAdultsOnlyWarning : BookingEvent
    object ResetSpecialRateWarning : BookingEvent
}
