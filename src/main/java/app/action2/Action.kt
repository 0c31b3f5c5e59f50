/*
 * Sealed interface of one-off actions as plain values: three argument-free objects plus data
 * classes carrying ids, a phone number, or the text and optional buttons for dialogs, loading and
 * snackbar messages.
 */
package app.action2

import chi.feature.base.ui.ButtonState
import ui.displaytext.DisplayText

internal sealed interface Action {
    object NavigateBack : Action
    object Refresh : Action
    object Dismiss : Action

    data class LaunchModifyReservation(
        val contextId: String,
        val hotelId: String,
        val ratePlanCode: String,
    ) : Action

    data class OpenDialer(
        val phoneNumber: String,
    ) : Action

    /**
     * All three buttons are nullable with no default, so every caller must state which buttons the
     * dialog offers.
     */
    data class ShowModifyOrCancelDialog(
        val title: DisplayText,
        val message: DisplayText,
        val cancelButton: ButtonState?,
        val modifyButton: ButtonState?,
        val dismissButton: ButtonState?,
    ) : Action

    data class ShowLoading(
        val message: DisplayText? = null,
    ) : Action

    data class ShowDialog(
        val title: DisplayText,
        val message: DisplayText,
        val confirmButton: ButtonState? = null,
        val dismissButton: ButtonState? = null,
        val stacked: Boolean = false,
    ) : Action

    data class ShowSnackBar(
        val message: DisplayText,
    ) : Action
}
