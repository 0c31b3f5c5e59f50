package account.password.reset

import app.screenmodel.ScreenModelOwner
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import ui.action.UiAction

/**
 * The reset-password screen opened from the emailed link: it exchanges the link's token for the
 * account's email, then takes the new password, or sends a new link when the token is no good.
 */
internal interface ResetPasswordViewModel : ScreenModelOwner {
    val state: StateFlow<ResetPasswordState>

    /**
     * One-off effects: loading overlay, error dialogs.
     */
    val events: SharedFlow<UiAction>

    /**
     * Sends a new reset link to the email of the current state.
     */
    fun resend()

    /**
     * Submits the current form: the new password, or the email a new link goes to.
     */
    fun submit()
}
