/*
 * Holds a password-change form of three string fields, each tied by an enum key to a validation
 * rule registered in init. The current password must pass the length check and equal the stored
 * credential password, with a null stored password treated as empty. The new password needs only
 * the length check, and the confirmation must equal the new password.
 */
package app.password

import auth.CredentialsRepository
import app.resources.LangR
import app.validation.NotNullValidation
import app.validation.and
import app.validation.equalTo
import form.field.Form
import form.validation.validateWith
import displaytext.resourceText
import validation.LengthRangeValidator

class PasswordChangeViewModel(private val authProvider: CredentialsRepository) : Form<PasswordChangeViewModel.PasswordField>() {

    val currentPassword = valueField("")
    val newPassword = valueField("")
    val confirmPassword = valueField("")

    enum class PasswordField {
        CurrentPassword,
        NewPassword,
        ConfirmPassword
    }

    init {
        addValidation(PasswordField.CurrentPassword) {
            // The entered current password must match the stored one
            val expected = authProvider.getCredentials().password ?: ""

            currentPassword.validateWith(
                NotNullValidation(
                    LengthRangeValidator and equalTo(expected) { resourceText(LangR.current_password_incorrect) }
                )
            )
        }
        addValidation(PasswordField.NewPassword) {
            newPassword.validateWith(NotNullValidation(LengthRangeValidator))
        }
        addValidation(PasswordField.ConfirmPassword) {
            // Read inside the rule, so the comparison uses the new password's value at the time
            // the rule runs.
            val expected = newPassword.value
            confirmPassword.validateWith(
                NotNullValidation(equalTo(expected) { resourceText(LangR.confirm_password_error_msg) })
            )
        }
    }
}
