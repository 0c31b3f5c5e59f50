/*
 * Builds the close and back icons for a scaffold top bar. The plain icons send Action.Close or
 * Action.BackAction to the ActionHandler. The confirmation variants show a dialog first. Each of
 * them keeps one remembered Boolean state, and both the icon click and a system BackHandler set it
 * to true. While it is true, the dialog is composed and the BackHandler is turned off, and
 * dismissing sets it back to false. When enabled is false, the icon skips the dialog and acts at
 * once, and the BackHandler does not intercept back presses.
 */
package choice.scaffold

import actions.Action
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.action.ActionHandler
import app.action.LocalActionHandler
import app.keys.PropertyKeys
import chi.mobile.design.ChoiceBackNavigationIcon as backNavigationIcon
import chi.mobile.design.ChoiceCloseNavigationIcon as closeNavigationIcon
import androidx.activity.compose.BackHandler
import scaffold.ConfirmationDialogWithActions
import scaffold.ConfirmationDialogWithButtons
import scaffold.GuestCardForm
import ui.displaytext.DisplayText
import displaytext.resourceText

object ChoiceBasicScaffoldDefaults {
    @Composable
    fun CloseNavigationIcon(
        actionHandler: ActionHandler = LocalActionHandler.current
    ) {
        // Uses handleAction with Action.Close, not dispatch, through notifyCloseRequested.
        closeNavigationIcon(
            onClick = { notifyCloseRequested(actionHandler) }
        )
    }

    @Composable
    fun BackNavigationIcon(
        actionHandler: ActionHandler = LocalActionHandler.current
    ) {
        backNavigationIcon(
            onClick = { navigateBack(actionHandler) }
        )
    }

    @Composable
    fun CloseNavigationIconWithConfirmation(
        onClick: () -> Unit,
        title: DisplayText = resourceText(resource = GuestCardForm.dialogTitle()),
        message: DisplayText = resourceText(resource = GuestCardForm.dialogText()),
        confirmText: DisplayText = resourceText(resource = PropertyKeys.instance.confirmLabel),
        dismissText : DisplayText = resourceText(resource = PropertyKeys.instance.dismissLabel),
        actionHandler : ActionHandler = LocalActionHandler.current,
        enabled: Boolean = true
    ) {
        // The remembered flag survives recompositions. It starts at false each time this
        // composable enters composition, so the dialog is hidden on first display.
        val confirmVisible = remember { mutableStateOf(false) }


        // Reading the state here subscribes this composable to it, so writing true from the icon
        // or BackHandler recomposes it and brings up the dialog. Confirming is handled by
        // ConfirmationDialogWithActions with actionHandler; only onDismiss clears the flag here.
        if (isConfirmVisible(confirmVisible)) {
            ConfirmationDialogWithActions(
                onDismiss = { hideDialog(confirmVisible) },
                titleText = title,
                bodyText = message,
                confirmText = confirmText,
                cancelText = dismissText,
                actionHandler = actionHandler,
            )
        }

        // The onClick argument runs only from this icon and only when enabled is false. With
        // enabled true, a click just shows the dialog.
        closeNavigationIcon(
            onClick = {
                showDialogOrInvoke(enabled = enabled, onConfirm = onClick, confirmVisible = confirmVisible)
            }
        )

        // Off while the dialog shows, so a back press cannot reopen it. It is also off when
        // enabled is false, where the icon acts without confirming.
        BackHandler(
            enabled = enabled && !isConfirmVisible(confirmVisible),
            onBack = {
                showDialog(confirmVisible)
            }
        )
    }

    @Composable
    fun BackNavigationIconWithConfirmation(onClick: () -> Unit,
                                           title: DisplayText = resourceText(resource = GuestCardForm.dialogTitle()),
                                           message: DisplayText = resourceText(resource = GuestCardForm.dialogText()),
                                           confirmText: DisplayText = resourceText(resource = PropertyKeys.instance.confirmLabel),
                                           dismissText: DisplayText = resourceText(resource = PropertyKeys.instance.dismissLabel),
                                           enabled: Boolean = true,
    ) {
        val pending = remember { mutableStateOf(false) }

        if (isPendingFlag(pending = pending)) {
            // Confirming calls the caller's onClick directly, and dismissing clears the flag.
            // Unlike the other variants, this dialog gets no ActionHandler.
            ConfirmationDialogWithButtons(
                onDismiss = { clearBackPending(pending = pending) },
                onConfirm = onClick,
                titleText = title,
                bodyText = message,
                confirmText = confirmText,
                cancelText = dismissText,
            )
        }

        // For example, with enabled true a click sets pending to true, the dialog appears and the
        // BackHandler below switches off. Cancelling sets pending to false, and the BackHandler is
        // active again.
        backNavigationIcon(
            onClick = {
                handleBackWithFlag(enabled = enabled, onConfirm = onClick, pending = pending)
            }
        )

        // A system back press only ever sets the flag. When enabled is false the handler is off,
        // so the back press falls through to whatever handles it outside this composable, while
        // the icon calls onClick.
        BackHandler(
            enabled = enabled && !isPendingFlag(pending = pending),
            onBack = {
                requestBackFlag(pending = pending)
            }
        )
    }

    /**
     * This overload takes no onClick. Confirming is handled by ConfirmationDialogWithActions with
     * actionHandler, and with enabled false the icon sends BackAction itself through
     * handleBackRequest.
     */
    @Composable
    fun BackNavigationIconWithConfirmation(title: DisplayText = resourceText(resource = GuestCardForm.dialogTitle()),
                                           message: DisplayText = resourceText(resource = GuestCardForm.dialogText()),
                                           confirmText: DisplayText = resourceText(resource = PropertyKeys.instance.confirmLabel),
                                           dismissText: DisplayText = resourceText(resource = PropertyKeys.instance.dismissLabel),
                                           actionHandler : ActionHandler = LocalActionHandler.current,
                                           enabled: Boolean = true,
    ) {
        val backPending = remember { mutableStateOf(false) }

        if (isBackPending(pending = backPending)) {
            ConfirmationDialogWithActions(
                onDismiss = { clearPendingFlag(pending = backPending) },
                titleText = title,
                bodyText = message,
                confirmText = confirmText,
                cancelText = dismissText,
                actionHandler = actionHandler,
            )
        }

        backNavigationIcon(
            onClick = {
                handleBackRequest(enabled = enabled, actionHandler = actionHandler, pending = backPending)
            }
        )

        BackHandler(
            enabled = enabled && !isBackPending(pending = backPending),
            onBack = {
                requestPendingFlag(pending = backPending)
            }
        )
    }

    /**
     * A single writer for the flag, shared by clearPendingFlag, handleBackRequest and
     * requestPendingFlag. Writing a MutableState recomposes every composable that read it.
     */
    private fun setPendingFlag(
        pending: MutableState<Boolean>,
        value: Boolean
    ) { pending.value = value }

    private fun clearPendingFlag(pending: MutableState<Boolean>) { setPendingFlag(pending = pending, value = false) }

    private fun handleBackRequest(enabled: Boolean,
                                  actionHandler : ActionHandler,
                                  pending: MutableState<Boolean>
    ) {
        // The disabled path uses dispatch, while navigateBack and notifyCloseRequested use
        // handleAction. A change to how ActionHandler treats these two calls affects only this
        // branch.
        if (enabled) { setPendingFlag(pending = pending, value = true) }
        else { actionHandler.dispatch(Action.BackAction) }
    }


    private fun requestPendingFlag(pending: MutableState<Boolean>) { setPendingFlag(pending = pending, value = true) }

    /**
     * Only reads the state, so calling it during composition registers the caller for
     * recomposition when the flag changes.
     */
    private fun isPendingFlag(pending: MutableState<Boolean>): Boolean = pending.value

    private fun setConfirmVisible(
        visible: MutableState<Boolean>,
        value: Boolean
    ) {
        visible.value = value
    }

    /**
     * Close and BackAction go through handleAction. Only handleBackRequest uses dispatch.
     */
    private fun notifyCloseRequested(actionHandler: ActionHandler) {
        actionHandler.handleAction(Action.Close)
    }

    /**
     * Used both for showing the dialog and for the BackHandler's enabled value, so both always
     * follow the same state.
     */
    private fun isConfirmVisible(confirmVisible: MutableState<Boolean>): Boolean = confirmVisible.value

    private fun setDialogVisible(confirmVisible: MutableState<Boolean>, visible: Boolean){
        confirmVisible.value = visible
    }

    private fun hideDialog(confirmVisible: MutableState<Boolean>) { setDialogVisible(confirmVisible = confirmVisible, visible = false) }

    private fun showDialogOrInvoke(enabled: Boolean, onConfirm: () -> Unit, confirmVisible: MutableState<Boolean>) {
        // Mirrors handleBackWithFlag and handleBackRequest: true shows the dialog, false skips
        // confirmation. Here the skip runs the caller's onConfirm.
        if (enabled) { setDialogVisible(confirmVisible = confirmVisible, visible = true) }
        else { onConfirm() }
    }

    private fun showDialog(confirmVisible: MutableState<Boolean>) { setDialogVisible(confirmVisible = confirmVisible, visible = true) }

    private fun navigateBack(actionHandler : ActionHandler) {
        actionHandler.handleAction(Action.BackAction)
    }

    private fun isBackPending(pending: MutableState<Boolean>): Boolean = pending.value

    /**
     * Writes the same MutableState through setConfirmVisible. The helper names differ between
     * variants, but each one only stores a Boolean in the state it is given.
     */
    private fun clearBackPending(pending: MutableState<Boolean>) { setConfirmVisible(visible = pending, value = false) }

    private fun handleBackWithFlag(enabled: Boolean,
                                   onConfirm: () -> Unit,
                                   pending: MutableState<Boolean>
    ) {
        // With enabled false the caller's lambda runs immediately, so no dialog ever appears for
        // that composition.
        if (enabled) { setConfirmVisible(visible = pending, value = true) }
        else { onConfirm() }
    }

    private fun requestBackFlag(pending: MutableState<Boolean>) { setConfirmVisible(visible = pending, value = true) }
}
