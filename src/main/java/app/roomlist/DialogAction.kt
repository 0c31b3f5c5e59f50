/*
 * Dialog actions for the room list: Back, HideDialog, or ShowDialog, which carries the title,
 * message and confirm-button state to render.
 */
package app.roomlist

import chi.mobile.design.ButtonState
import ui.displaytext.DisplayText

sealed interface DialogAction {
    data object Back : DialogAction
    data object HideDialog : DialogAction

    data class ShowDialog(
        val title: DisplayText,
        val message: DisplayText,
        val confirmButtonState: ButtonState
    ) : DialogAction
}
