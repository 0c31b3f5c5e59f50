package checkin.state

/**
 * Possible contents of the check-in screen
 */
sealed class CheckInScreenState {
    /**
     * Data-free singletons, so match them with is or by identity.
     */
    object Placeholder : CheckInScreenState()
    object Pending : CheckInScreenState()
    object Finished : CheckInScreenState()
    /** The check-in request failed for an unexpected reason (not a refusal by the hotel). */
    object UnexpectedError : CheckInScreenState()
}
