/*
 * Holds a choice dialog's title, message and optional buttons; stacked defaults to false.
 */
package chi.feature.base.ui

import ui.displaytext.DisplayText

data class ChoiceDialogState(
    val title: DisplayText,
    val message: DisplayText,
    val confirmButton: ButtonState?,
    val dismissButton: ButtonState?,
    val stacked: Boolean = false
)
