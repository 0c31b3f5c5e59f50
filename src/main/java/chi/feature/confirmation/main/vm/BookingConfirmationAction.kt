package chi.feature.confirmation.main.vm

/**
 * What the guest can do with a confirmed booking from its confirmation screen.
 */
sealed interface BookingConfirmationAction {
    /** Change the booking. */
    data object Modify : BookingConfirmationAction

    /** Cancel the booking, when it can still be cancelled. */
    data object Cancel : BookingConfirmationAction
}
