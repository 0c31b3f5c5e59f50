/*
 * The screen's two states are the editable form and the confirmation shown once a reset is
 * requested.
 */
package chi.mobile.feature.account.signin.help

import account.form.FormViewModel

internal sealed interface BrimeVexScreenState {
    data class ForgotPassword(val form: FormViewModel = FormViewModel()) : BrimeVexScreenState
    data object PasswordResetRequested : BrimeVexScreenState
}
