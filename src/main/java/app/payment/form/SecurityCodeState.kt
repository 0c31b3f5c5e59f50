/*
 * Single shared form element for a card security code. It holds the entered value and a second
 * field that carries the validation state. Because it is an object, every caller sees the same two
 * fields.
 */
package app.payment.form

import form.field.FormElement
import form.field.ValueField
import form.validation.validateWith
import validation.ScreenState

object SecurityCodeState: FormElement<SecurityCodeState.SecurityCodeField> {

    val securityCodeValue = ValueField("")
    val securityCodeState = ValueField("")

    enum class SecurityCodeField {
        SecurityCode,
    }

    override fun validateField(key: SecurityCodeField) {
        when (key) {
            SecurityCodeField.SecurityCode -> {
                // Validates the state field against a ScreenState built from the currently entered
                // value.
                securityCodeState.validateWith(ScreenState(true, securityCodeValue.value))
            }
        }
    }

    /**
     * Only the state field decides dirtiness, and securityCodeValue is not checked.
     */
    override fun isDirty(): Boolean {
        return securityCodeState.isDirty()
    }

    /**
     * Clears old errors first so that only the fresh check decides the result, and returns true
     * when that check found no errors.
     */
    override fun resetAndValidate(): Boolean {
        clearErrors()
        validateField(SecurityCodeField.SecurityCode)
        return !hasErrors()
    }

    override fun clearErrors() {
        securityCodeState.clearErrors()
    }

    override fun markSaved() {
        super.markSaved()
    }

    override fun hasErrors(): Boolean {
        return securityCodeState.hasErrors()
    }
}
