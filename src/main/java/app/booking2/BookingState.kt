/*
 * Booking progress states; Submitted and Sent always hold a request, while Success and Failure may
 * hold null.
 */
package app.booking2

sealed interface BookingState {
    data object Init : BookingState
    data class Submitted(val request: BookingRequest) : BookingState
    data class Sent(val request: BookingRequest) : BookingState
    data class Success(val request: BookingRequest?) : BookingState
    data class Failure(val request: BookingRequest?) : BookingState
}
