package app.feature.feedback

import ui.actionbutton.ActionButtonModel
import ui.displaytext.DisplayText

/**
 * Dismiss button is optional, and onDismissRequest defaults to doing nothing.
 */
internal data class DialogState(
    val title: DisplayText,
    val message: DisplayText,
    val confirmButton: ActionButtonModel,
    val dismissButton: ActionButtonModel? = null,
    val onDismissRequest: () -> Unit = {},
)
