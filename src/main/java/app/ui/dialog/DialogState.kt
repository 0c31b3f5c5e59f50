/*
 * Immutable dialog content: a title, a message, a confirm button and an optional dismiss button
 * that defaults to null.
 */
package app.ui.dialog

import ui.actionbutton.ActionButtonModel
import ui.displaytext.DisplayText

data class DialogState(
    val title: DisplayText,
    val message: DisplayText,
    val confirmButton: ActionButtonModel,
    val dismissButton: ActionButtonModel? = null
)
