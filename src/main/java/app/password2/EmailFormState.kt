/*
 * Defines a single-field form whose email value starts empty and must pass EmailValidator wrapped
 * in NotNullValidation.
 */
package app.password2

import form.validation.validate
import form.field.Form
import app.validation.NotNullValidation
import validation.EmailValidator

class EmailFormState : Form<EmailFormState.EmailField>() {
    val email = valueField("")

    init {
        addValidation(EmailField.Email) {
            email.validate(NotNullValidation(EmailValidator))
        }
    }

    enum class EmailField {
        Email
    }
}
