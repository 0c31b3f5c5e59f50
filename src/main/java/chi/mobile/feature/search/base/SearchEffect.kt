/*
 * Lists the one-off effects a search screen reacts to. These are starting a search, showing or
 * hiding loading and a dialog, asking to clarify the search, routing to a property by hotel code,
 * and showing a snackbar.
 */
package chi.mobile.feature.search.base

import actions.Action
import ui.actionbutton.ActionButtonModel
import ui.displaytext.DisplayText

sealed interface SearchEffect {
    /**
     * As a data object, every ExecuteSearch is the same instance and carries no data.
     */
    data object ExecuteSearch: SearchEffect
    /**
     * Show and hide are separate effects, so the loading message stays until a HideLoading effect
     * arrives.
     */
    data class ShowLoading(val message: DisplayText) : SearchEffect
    data object HideLoading : SearchEffect
    data object ClarifySearch : SearchEffect
    /**
     * By default both buttons are tertiary, with no label and Action.NoneAction; passing null instead
     * leaves that button out.
     */
    data class ShowDialog(
        val title: DisplayText = DisplayText.none(),
        val message: DisplayText = DisplayText.none(),
        val confirmButton: ActionButtonModel? = ActionButtonModel(
            type = ActionButtonModel.ActionButtonType.Tertiary,
            label = DisplayText.none(),
            action = Action.NoneAction
        ),
        val dismissButton: ActionButtonModel? = ActionButtonModel(
            type = ActionButtonModel.ActionButtonType.Tertiary,
            label = DisplayText.none(),
            action = Action.NoneAction
        )
    ) : SearchEffect
    data object HideDialog : SearchEffect
    data class RouteToPropertyScreen(val hotelCode: String) : SearchEffect
    /**
     * The snackbar takes a raw String, unlike the DisplayText used by the loading and dialog
     * effects.
     */
    data class ShowSnackbar(val message: String) : SearchEffect

}
