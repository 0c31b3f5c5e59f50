/*
 * Holds an account form's email, first-name and last-name inputs, each starting empty, and
 * registers one validator per field with the Form base class under a FieldType key. The submit
 * checks below read that base-class state. A separate ErrorType is kept in Compose state, so
 * composables that read errorState recompose when it is set.
 */
package account.form

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import form.validation.validateWith
import form.field.Form
import form.field.FormField
import app.validation.NotNullValidation
import validation.EmailValidator
import validation.GivenNameValidator
import validation.SurnameValidator

class FormViewModel : Form<FormViewModel.FieldType>() {

    val emailInput: FormField<String> = valueField("")
    val firstNameInput: FormField<String>  = valueField("")
    val lastNameInput: FormField<String>  = valueField("")

    enum class FieldType {Email, FirstName, LastName}

    enum class ErrorType {None, MatchNotFound, AccountLocked}

    var errorState by mutableStateOf(ErrorType.None)

    /** Validates every field (showing its errors) and tells whether the request may be sent. */
    val canSubmit: Boolean
        get() = resetAndValidate()

    /** The submit button is enabled while no field shows an error. */
    val isSubmitEnabled: Boolean
        get() = !hasErrors()

    /**
     * The three fields are declared above this block, so they are already built when the
     * validation lambdas that read them are registered; each lambda runs later, under its own
     * FieldType key.
     */
    init {
        addValidation(FieldType.Email) {this.emailInput.validateWith(NotNullValidation(EmailValidator) )}
        addValidation(FieldType.FirstName) {this.firstNameInput.validateWith(NotNullValidation(GivenNameValidator) )}
        addValidation(FieldType.LastName) {this.lastNameInput.validateWith(NotNullValidation(SurnameValidator) )}
    }
}
