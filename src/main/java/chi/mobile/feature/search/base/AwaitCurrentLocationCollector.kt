/*
 * Requests location permission and then runs a search, and shows an error dialog if either step
 * throws. The dialog's confirm button hands off to CurrentLocationFirstEmitter and its dismiss
 * button to CurrentLocationSecondEmitter, each run in the model's screenModelScope.
 */
package chi.mobile.feature.search.base

import actions.Action
import cafe.adriel.voyager.core.model.screenModelScope
import chi.mobile.design.DesignTokens
import app.resources.extra.SymbolTable
import app.keys.PropertyKeys
import kotlinx.coroutines.launch
import dev.icerock.moko.permissions.Permission
import dev.icerock.moko.permissions.location.LOCATION
import ui.actionbutton.ActionButtonModel
import ui.displaytext.resourceText

class AwaitCurrentLocationCollector(private val model: ActualSearchScreenModel) {
    suspend operator fun invoke() {
        model.eventFlow.emit(SearchEffect.HideDialog)

        try {
            model.searchState.providePermission(Permission.LOCATION)
            // The search runs only after providePermission returns normally, and an exception from
            // either call lands in the catch below.
            model.performAction(SearchAction.ExecuteSearch(false))
        } catch (e: Exception) {
            // Permission request or search failed: offer a retry and a dismiss button
            val title = DesignTokens.badge.resourceText()
            val message = SymbolTable.locationErrorMessage.resourceText()

            val confirmModel = ActionButtonModel(
                type = ActionButtonModel.ActionButtonType.Tertiary,
                label = PropertyKeys.confirmKey.resourceText(),
                action = Action.runBlock {
                    // The suspending emitter starts as a new coroutine in screenModelScope. On
                    // confirm it hides the dialog and opens the app settings rather than searching
                    // again.
                    model.screenModelScope.launch {
                        CurrentLocationFirstEmitter(model).invoke()
                    }
                }
            )

            val dismissModel = ActionButtonModel(
                type = ActionButtonModel.ActionButtonType.Tertiary,
                label = PropertyKeys.dismissKey.resourceText(),
                action = Action.runBlock {
                    model.screenModelScope.launch {
                        // Dismiss only hides the dialog, and no search runs.
                        CurrentLocationSecondEmitter(model).invoke()
                    }
                }
            )

            // This is emitted after the HideDialog at the top, on the same eventFlow, so
            // collectors get the hide before this show.
            model.eventFlow.emit(
                SearchEffect.ShowDialog(
                    title = title,
                    message = message,
                    confirmButton = confirmModel,
                    dismissButton = dismissModel
                )
            )
        }
    }
}
