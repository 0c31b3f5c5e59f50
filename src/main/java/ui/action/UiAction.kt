/*
 * Defines the sealed set of UI commands: close, back press, navigation, snackbar, dialog, loading
 * and a generic payload. Because the interface is sealed, a when over UiAction can be exhaustive
 * without an else branch.
 */
package ui.action

import app.feature.feedback.MessageIcon
import app.model.NavRoute
import ui.actionbutton.ActionButtonModel
import ui.displaytext.DisplayText

sealed interface UiAction {
    object Close : UiAction

    object BackPressed : UiAction

    data class Navigate(
        val appScreen: NavRoute
    ) : UiAction

    data class ShowSnackbar(
        val message: DisplayText,
        val icon: MessageIcon = MessageIcon.None
    ) : UiAction {

        companion object
    }

    data class ShowDialog(
        val title: DisplayText,
        val message: DisplayText,
        val confirmButton: ActionButtonModel,
        val dismissButton: ActionButtonModel? = null
    ) : UiAction {

        /**
         * The empty companion is the receiver that the showDialog extension is declared on.
         */
        companion object
    }

    data class ShowLoading(val message: DisplayText = DisplayText.empty()) : UiAction {
        companion object
    }

    data class Custom<T>(
        val data: T
    ) : UiAction

}
