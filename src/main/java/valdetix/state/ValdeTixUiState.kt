/*
 * Screen state is either Init, before any content, or Content with the room list, header and
 * add-room flag.
 */
package valdetix.state

import ui.displaytext.DisplayText

sealed interface ValdeTixUiState {
    data object Init : ValdeTixUiState

    data class Content(
        val stateAddRoom: Boolean = false,
        val roomItems: List<RoomItem> = emptyList(),
        val header: DisplayText = DisplayText.empty(),
    ) : ValdeTixUiState
}
