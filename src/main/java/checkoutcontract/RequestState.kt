package checkoutcontract

import ui.displaytext.DisplayText

/**
 * Where the checkout's last room or booking request stands, with the message to show for it.
 */
sealed interface RequestState {
    /** The request went out; [message] is shown should it fail to be paid for. */
    data class Sent(val message: DisplayText) : RequestState

    /** The booking is being committed. */
    data class Committing(val message: DisplayText) : RequestState

    /** The request failed with [message]. */
    data class Error(val message: DisplayText) : RequestState
}
