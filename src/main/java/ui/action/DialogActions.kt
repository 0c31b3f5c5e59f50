/*
 * Adds a factory on ShowDialog's companion that builds a dialog action whose default title,
 * message and OK label come from PropertyKeys resource entries. Callers pass only the values that
 * differ.
 */
package ui.action

import actions.Action
import app.keys.PropertyKeys
import ui.actionbutton.ActionButtonModel
import ui.displaytext.DisplayText
import displaytext.resourceText

internal fun UiAction.ShowDialog.Companion.showDialog(
    title: DisplayText = resourceText(
        PropertyKeys.instance.defaultTitle()
    ),
    message: DisplayText = resourceText(
        PropertyKeys.instance.defaultMessage()
    ),
    confirmButton: ActionButtonModel = ActionButtonModel(
        type = ActionButtonModel.ActionButtonType.Tertiary,
        label = resourceText(
            PropertyKeys.instance.defaultOkButton()
        ),
        action = Action.NoneAction,
        name = "OkBtn"
    ),
    dismissButton: ActionButtonModel? = null
): UiAction.ShowDialog {
    // Default arguments are evaluated on each call, so every call gets a fresh confirm
    // ActionButtonModel, and dismissButton stays null unless it is passed.
    return UiAction.ShowDialog(
        title = title,
        message = message,
        confirmButton = confirmButton,
        dismissButton = dismissButton
    )
}
