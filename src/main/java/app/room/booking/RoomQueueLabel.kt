package app.room.booking

import app.util.Pair2
import ui.displaytext.DisplayText

/**
 * interactive defaults to false, so labels stay non-interactive unless set.
 */
internal data class RoomQueueLabel(
    val label: Pair2<DisplayText, DisplayText>,
    val interactive: Boolean = false,
)
