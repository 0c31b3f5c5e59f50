package enrollmentcontract

/**
 * One-off effects of the confirmation's enrollment section: a request is under way, and it has
 * finished (whether it succeeded or not).
 */
sealed interface EnrollmentEvent {
    data object Loading : EnrollmentEvent

    data object Finished : EnrollmentEvent
}
