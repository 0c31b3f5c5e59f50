package chi.feature.confirmation.main.vm

/**
 * Events of the confirmation screen.
 */
sealed interface ConfirmationEvent {
    /**
     * Data-free singletons, so handlers can match them with `is` or ==.
     */
    object DismissEvent : ConfirmationEvent

    object RetryEvent : ConfirmationEvent
}
