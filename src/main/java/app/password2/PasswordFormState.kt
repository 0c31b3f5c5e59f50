package app.password2

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import displaytext.resourceText
import fieldvalidation.validate
import form.field.Form
import app.design.tokens.TokenRegistry
import app.validation.NotNullValidation
import app.validation.StringValidators
import validation.LengthRangeValidator

/**
 * Both fields start empty. The confirmation must be non-null and equal the new password, or it
 * reports the passwordMismatch text.
 */
class PasswordFormState : Form<PasswordFormState.PasswordField>() {
    val newPassword = valueField("")
    val confirmPassword = valueField("")

    var status: PasswordStatus by mutableStateOf(PasswordStatus.None)

    init {
        addValidation(PasswordField.NewPassword) {
            newPassword validate NotNullValidation(LengthRangeValidator)
        }

        // newPassword.value is read whenever this block runs, so each check compares against the
        // current new password.
        addValidation(PasswordField.ConfirmPassword) {
            confirmPassword validate NotNullValidation(
                StringValidators.equalTo(
                    newPassword.value,
                ) { resourceText(TokenRegistry.passwordMismatch) }
            )
        }
    }

    enum class PasswordField {
        NewPassword, ConfirmPassword
    }
    enum class PasswordStatus {
        None, Expired, Unexpected
    }
}
