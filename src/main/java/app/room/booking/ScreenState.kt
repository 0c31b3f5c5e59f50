/*
 * Models the booking screen as either loading or showing content built from room items, labels and
 * button and title texts.
 */
package app.room.booking

import ui.displaytext.DisplayText

sealed interface ScreenState {
    data class Content(
        val roomQueueItems: List<RoomQueueItem>,
        val roomQueueLabels: List<RoomQueueLabel>,
        val actionButtonLabel: DisplayText,
        val bookButtonLabel: DisplayText,
        val appBarTitle: DisplayText,
    ) : ScreenState

    data object Loading : ScreenState
}
