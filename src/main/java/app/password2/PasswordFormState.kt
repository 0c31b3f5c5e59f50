/*
 * Defines a form with new-password and confirmation fields and a Compose-observed status. The new
 * password must pass LengthRangeValidator wrapped in NotNullValidation.
 */
package app.password2

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import displaytext.resourceText
import form.validation.validateWith
import form.field.Form
import app.resources.LangR
import app.validation.NotNullValidation
import app.validation.StringValidators
import validation.LengthRangeValidator

/**
 * Both fields start empty. The confirmation must be non-null and equal the new password, or it
 * reports the password-mismatch text.
 */
class PasswordFormState : Form<PasswordFormState.PasswordField>() {
    val newPassword = valueField("")
    val confirmPassword = valueField("")

    /**
     * Backed by mutableStateOf, so Compose readers recompose when the status changes; it starts as
     * None.
     */
    var status: PasswordStatus by mutableStateOf(PasswordStatus.None)

    init {
        addValidation(PasswordField.NewPassword) {
            newPassword.validateWith(NotNullValidation(LengthRangeValidator))
        }

        // newPassword.value is read inside the lambda, so each run compares the confirmation
        // against the new password's value at that moment.
        addValidation(PasswordField.ConfirmPassword) {
            confirmPassword.validateWith(NotNullValidation(
                StringValidators.equalTo(
                    newPassword.value,
                ) { resourceText(LangR.confirm_password_error_msg) }
            ))
        }
    }

    enum class PasswordField {
        NewPassword, ConfirmPassword
    }
    enum class PasswordStatus {
        None, Expired, Unexpected
    }
}
