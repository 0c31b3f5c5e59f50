/*
 * A closed set of dialog-level commands: hide or show a confirmation dialog, prompt sign-in, show
 * loading, or show a snackbar with an icon.
 */
package favorites

import app.feature.feedback.MessageIcon
import ui.actionbutton.ActionButtonModel
import ui.displaytext.DisplayText

sealed interface DialogAction {

    data object HideConfirmationDialog : DialogAction

    data object ShowSignIn : DialogAction

    data object ShowLoading : DialogAction

    /**
     * The title is nullable, so a dialog can carry only a message, and it always has both a
     * confirm and a dismiss button.
     */
    data class ShowConfirmationDialog(
        val title: DisplayText?,
        val message: DisplayText,
        val confirmButtonModel: ActionButtonModel,
        val dismissButtonModel: ActionButtonModel
    ) : DialogAction

    data class ShowSnackbar(
        val message: DisplayText,
        val icon: MessageIcon
    ) : DialogAction
}
