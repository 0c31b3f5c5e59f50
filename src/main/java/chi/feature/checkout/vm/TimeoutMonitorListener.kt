package chi.feature.checkout.vm

/**
 * What the reservation-hold check reports back to the checkout screen's view model while it
 * verifies a booking after the app came back from the background.
 */
interface TimeoutMonitorListener {

    /** The hold is being checked again: the running timeout toast stops. */
    fun stopTimeoutToast()

    /** The hold is still valid: the timeout toast is shown again with the time left. */
    fun createAndShowTimeoutToast()

    /** The reservation checked out: the screen is set up again from the verified booking. */
    fun setupVerifyActivity()

    /** The booking failed while it was being verified. */
    fun onBookingError()

    /** The checkout could not be loaded again. */
    fun onCheckoutInitializationError(error: Exception)
}
