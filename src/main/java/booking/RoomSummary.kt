package booking

import ui.displaytext.DisplayText

/**
 * The collapsed room section's header: the rooms described in one line and the guest count.
 */
data class RoomSummary(
    val title: DisplayText,
    val subtitle: DisplayText,
)
