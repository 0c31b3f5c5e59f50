package checkin.state

import ui.displaytext.DisplayText

/**
 * State of the check-in request: Pending while it runs, with the message shown meanwhile.
 */
sealed class RequestState {
    data object Idle : RequestState()

    data class Pending(val message: DisplayText) : RequestState()
}
