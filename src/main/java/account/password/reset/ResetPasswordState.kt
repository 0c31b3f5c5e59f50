package account.password.reset

import app.password2.EmailFormState
import app.password2.PasswordFormState

/**
 * The steps of the reset-password screen.
 */
sealed interface ResetPasswordState {
    /** The link's token is being exchanged for the account's email. */
    data object Loading : ResetPasswordState

    /** The token was refused; [form] takes the email a new link is sent to. */
    data class LinkError(val form: EmailFormState) : ResetPasswordState

    /** A new link went out by email. */
    data object NewLinkSent : ResetPasswordState

    /** The token is good: [form] takes the new password for [email]. */
    data class ResetPassword(val email: String, val form: PasswordFormState) : ResetPasswordState

    /** The new password was set. */
    data object ResetPasswordSuccess : ResetPasswordState
}
