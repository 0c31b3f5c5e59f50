package checkout.items

import form.field.FormElement
import form.field.ValueField
import validation.ScreenState
import form.validation.validateWith
import app.validation.ValidationResult

/**
 * As an object, this holds one security code value and status shared by every card that uses it.
 */
object SecurityCodeState : FormElement<SecurityCodeState.SecurityCodeField> {

    enum class SecurityCodeField {
        SecurityCode
    }

    /** The type code of the selected saved card ("AX" needs four digits); the screen sets it. */
    val cardType = ValueField("")
    private val securityCodeStatus = ValueField("")

    fun getSecurityCodeStatus(): ValueField<String> = securityCodeStatus

    fun showValidation(key: SecurityCodeField) {
        if (key == SecurityCodeField.SecurityCode) {
            securityCodeStatus.validateWith(ScreenState(true, cardType.value))
        }
    }

    override fun validateField(key: SecurityCodeField) = showValidation(key)

    /** Whether the entered code passes the check for [cardType]; the field's errors are left as they are. */
    fun isValid(): Boolean =
        ScreenState(true, cardType.value).validate(securityCodeStatus.value) is ValidationResult.Valid

    override fun isDirty(): Boolean =
        securityCodeStatus.isDirty()

    override fun hasErrors(): Boolean =
        securityCodeStatus.hasErrors()

    override fun clearErrors() {
        securityCodeStatus.clearErrors()
    }

    /**
     * Earlier errors are cleared first so the result reflects only this run. It returns true when
     * the code passed.
     */
    override fun resetAndValidate(): Boolean {
        clearErrors()
        showValidation(SecurityCodeField.SecurityCode)
        return !hasErrors()
    }

    override fun markSaved() {
        super.markSaved()
    }
}
