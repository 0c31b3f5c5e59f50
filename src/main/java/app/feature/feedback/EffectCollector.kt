/*
 * Turns each UiAction effect into a screen change. Loading and alert state go out through the
 * setDialog and setBanner setters. Navigation and back go to the ActionHandler, snackbars to the
 * SnackbarHostState, and custom payloads to onCallback. Each alert button gets a block that
 * records its analytics value, if any, and clears the banner, combined with the button's own
 * action.
 */
package app.feature.feedback

import actions.Action
import analytics.AnalyticsTracker
import androidx.compose.material3.SnackbarHostState
import app.action.ActionHandler
import kotlinx.coroutines.flow.FlowCollector
import ui.action.UiAction
import ui.actionbutton.ActionButtonModel

internal class EffectCollector<T>(
    val actionHandler: ActionHandler,
    val snackbarHostState: SnackbarHostState,
    val setDialog: (DialogState?) -> Unit,
    val analytics: AnalyticsTracker?,
    val setBanner: (BannerState?) -> Unit,
    val onCallback: (T) -> Unit,
) : FlowCollector<UiAction> {
    /**
     * Flow.collect calls this once per effect, one at a time, so a suspending branch holds back
     * every later effect.
     */
    override suspend fun emit(value: UiAction) {
        when (value) {
            is UiAction.ShowLoading -> {
                setDialog(DialogState(value.message))
            }

            is UiAction.Close -> {
                // Close only clears the loading dialog; an alert shown by ShowDialog stays until
                // one of its buttons clears it.
                setDialog(null)
            }

            is UiAction.ShowDialog -> {
                // ShowDialog goes to the banner state, not the dialog state, so it can be shown
                // alongside a loading dialog.
                setBanner(
                    BannerState(
                        title = value.title,
                        message = value.message,
                        confirmButton = value.confirmButton.copy(
                            type = value.confirmButton.type.withFallback(ActionButtonModel.ActionButtonType.Tertiary),
                            action = Action.RunBlock {
                                invokeActionAndDismiss(
                                    analytics,
                                    value,
                                    setBanner
                                )
                            } + value.confirmButton.action
                        ),
                        dismissButton = value.dismissButton?.copy(
                            type = value.dismissButton.type.withFallback(ActionButtonModel.ActionButtonType.Tertiary),
                            action = Action.RunBlock {
                                invokeSecondaryAndDismiss(
                                    analytics,
                                    value,
                                    setBanner
                                )
                            } + value.dismissButton.action
                        ),
                    )
                )
            }

            is UiAction.BackPressed -> {
                actionHandler.handleAction(Action.BackAction)
            }

            is UiAction.Navigate -> {
                actionHandler.handleOpenAppScreen(openScreen = value.appScreen)
            }

            is UiAction.ShowSnackbar -> {
                // showSnackbar suspends until the snackbar is dismissed or times out, so the
                // effects behind it wait until then.
                snackbarHostState.showSnackbar(value.message.toSnackbar(value.icon))
            }

            is UiAction.Custom<*> -> {
                // Custom effects with null data are dropped, and the cast to T is not checked at
                // runtime because T is erased.
                value.data?.let { onCallback(it as T) }
            }
        }
    }

    private fun invokeActionAndDismiss(
        analytics: AnalyticsTracker?,
        value: UiAction.ShowDialog,
        setBanner: (BannerState?) -> Unit
    ) {
        value.confirmButton.analyticsValue?.let { analytics?.track(it) }
        setBanner(null)
    }

    private fun invokeSecondaryAndDismiss(
        analytics: AnalyticsTracker?,
        value: UiAction.ShowDialog,
        setBanner: (BannerState?) -> Unit
    ) {
        // The !! holds because this is only called from the dismiss button's block, which is built
        // only when dismissButton is non-null.
        value.dismissButton!!.analyticsValue?.let { analytics?.track(it) }
        setBanner(null)
    }
}
