package chi.feature.checkout.vm

/**
 * The checkout screen as the view model's timeout handling sees it: whether it is in the
 * foreground, and the verification of the held reservation it runs after a timeout.
 */
interface VerifyCallback {

    fun isForeground(): Boolean

    /**
     * Checks that the held reservation and the guest's account are still valid, reporting through
     * [monitorListener]; [startTimer] restarts the hold timer afterwards and [animate] animates
     * the screen's update.
     */
    fun verifyReservationAccountUpdate(
        monitorListener: TimeoutMonitorListener,
        startTimer: Boolean = true,
        animate: Boolean = true,
    )

    /** Sets the screen up again from the view model's state. */
    fun setupViewBinding()

    /** The checkout failed before it was first shown. */
    fun navigateInitiallyError()
}
