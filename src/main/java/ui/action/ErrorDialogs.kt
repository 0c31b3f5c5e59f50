package ui.action

import actions.Action
import app.resources4.FormattedText
import com.drabenix.android.R
import ui.actionbutton.ActionButtonModel
import ui.displaytext.DisplayText

/**
 * An error dialog: the generic error title and message unless others are given, and a single
 * tertiary Close button that only dismisses it unless [closeButton] gives another.
 */
internal fun UiAction.ShowDialog.Companion.errorDialog(
    title: DisplayText = DisplayText.resource(FormattedText(R.string.stays_error_dialog_title)),
    message: DisplayText = DisplayText.resource(FormattedText(R.string.stays_error_dialog_message)),
    closeButton: ActionButtonModel = ActionButtonModel(
        type = ActionButtonModel.ActionButtonType.Tertiary,
        label = DisplayText.resource(FormattedText(R.string.stays_error_dialog_close)),
        action = Action.NoneAction,
        name = "CloseBtn"
    ),
): UiAction.ShowDialog = UiAction.ShowDialog(
    title = title,
    message = message,
    confirmButton = closeButton,
)
