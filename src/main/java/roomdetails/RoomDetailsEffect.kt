/*
 * One-off UI events sent by the screen model: navigation, showing or hiding a loading message, and
 * removal confirmation.
 */
package roomdetails

import ui.displaytext.DisplayText

sealed interface RoomDetailsEffect {
    object NavigateBack : RoomDetailsEffect

    data class ShowLoading(
        val message: DisplayText,
    ) : RoomDetailsEffect

    object HideLoading : RoomDetailsEffect

    data class ConfirmRemoveRoom(
        val onConfirm: () -> Unit,
    ) : RoomDetailsEffect
}
