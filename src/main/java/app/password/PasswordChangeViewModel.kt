package app.password

import auth.CredentialsRepository
import app.resources.LangR
import app.validation.NotNullValidation
import app.validation.and
import app.validation.equalTo
import form.field.Form
import form.validation.FieldValidator
import ui.displaytext.resourceText
import validation.LengthRangeValidator

class PasswordChangeViewModel(private val authProvider: CredentialsRepository) : Form<PasswordField>() {

    val oldPassword = valueField("")
    val newPassword = valueField("")
    val confirmPassword = valueField("")

    /**
     * Keys that tie each validation rule below to its field.
     */
    enum class PasswordField {
        CurrentPassword,
        NewPassword,
        ConfirmPassword
    }

    init {
        addValidation(PasswordField.CurrentPassword) {
            // The entered current password must match the stored one
            val expected = authProvider.credentials.password ?: ""

            // With no stored password, expected is an empty string, so any non-empty entry fails
            // the equality check.
            FieldValidator.validate(
                oldPassword,
                NotNullValidation(
                    LengthRangeValidator.instance and equalTo(expected) { resourceText(LangR.current_password_incorrect) }
                )
            )
        }
        addValidation(PasswordField.NewPassword) {
            FieldValidator.validate(newPassword, NotNullValidation(LengthRangeValidator.instance))
        }
        addValidation(PasswordField.ConfirmPassword) {
            // Read inside the block, so the confirmation is compared with the new password as it
            // stands when this validation runs.
            val expected = newPassword.value
            FieldValidator.validate(
                confirmPassword,
                NotNullValidation(equalTo(expected) { resourceText(LangR.confirm_password_error_msg) })
            )
        }
    }
}
