/*
 * Form model for an email and a loyalty account number, each kept in a value field that starts
 * empty. Init registers one validation per field, and each wraps that field's validator in a
 * non-null check. onFieldFocused calls validateField on the field that focus leaves, so errors
 * show only after the user moves on.
 */
package contactdetails

import app.validation.NotNullValidation
import form.field.Form
import form.validation.validateWith
import validation.EmailValidator
import validation.MembershipIdValidator

class ContactDetailsViewModel : Form<ContactDetailsViewModel.ContactField>() {

    enum class ContactField {
        Email,
        LoyaltyAccountNumber
    }

    val email = valueField("")

    val loyaltyAccountNumber = valueField("")

    init {

        addValidation(ContactField.Email) { emailValidation() }

        addValidation(ContactField.LoyaltyAccountNumber) {
            loyaltyAccountNumberValidation()
        }
    }

    /**
     * Null until the first focus event, so the first call validates nothing.
     */
    private var focusedField: ContactField? = null

    /**
     * Called when [field] gains focus: the field left behind is validated, so its errors show
     * once the user moves on.
     */
    fun onFieldFocused(field: ContactField) {
        // Refocusing the same field skips validation.
        focusedField?.takeIf { it != field }?.let(::validateField)
        focusedField = field
    }

    private fun emailValidation() {
        email.validateWith(
            NotNullValidation(
                EmailValidator
            )
        )
    }

    private fun loyaltyAccountNumberValidation() {
        loyaltyAccountNumber.validateWith(
            NotNullValidation(
                MembershipIdValidator
            )
        )
    }

}
