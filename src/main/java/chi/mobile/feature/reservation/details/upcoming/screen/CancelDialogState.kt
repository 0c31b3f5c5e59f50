/*
 * Holds the title, message and three buttons (confirm, dismiss, alternative) that a cancel dialog
 * shows.
 */
package chi.mobile.feature.reservation.details.upcoming.screen

import ui.actionbutton.ActionButtonModel
import ui.displaytext.DisplayText

data class CancelDialogState(
    val title: DisplayText,
    val message: DisplayText,
    val confirmButton: ActionButtonModel,
    val dismissButton: ActionButtonModel,
    val alternativeButton: ActionButtonModel
)
