package booking.rooms

import ui.displaytext.DisplayText

/**
 * The loading dialog of the room details section, with the [message] it shows.
 */
data class LoadingState(
    val message: DisplayText
)
