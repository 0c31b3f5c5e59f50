package booking.rooms

import ui.actionbutton.ActionButtonModel
import ui.displaytext.DisplayText

/**
 * Data class representing the state for displaying a dialog.
 */
data class DialogState(
    val title: DisplayText,
    val message: DisplayText,
    val confirmButton: ActionButtonModel,
    val dismissButton: ActionButtonModel
)
