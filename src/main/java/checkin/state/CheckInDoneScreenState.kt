package checkin.state

/**
 * State of the check-in done screen
 *
 * @property guestFirstName The guest's first name, if available
 */
data class CheckInDoneScreenState (
    val guestFirstName: String? = null
)
