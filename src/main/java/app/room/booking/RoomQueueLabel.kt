/*
 * Pairs two display texts into one label, non-interactive unless stated otherwise.
 */
package app.room.booking

import ui.displaytext.DisplayText

data class RoomQueueLabel(
    val label: Pair<DisplayText, DisplayText>,
    val interactive: Boolean = false,
)
