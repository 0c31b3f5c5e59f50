/*
 * Form holding the list of charge options with the currently selected one, plus a billing code
 * string, each tied to a ChargeField key.
 */
package app.payment.form

import app.validation.ValidationResult
import chi.mobile.model.DirectPayChargeOption2
import form.field.Form

class ChargeOptionsViewModel(options: List<DirectPayChargeOption2>,
                             selectedOption: DirectPayChargeOption2,
                             billingCode: String): Form<ChargeOptionsViewModel.ChargeField>() {

    val options = optionField(options, selectedOption)
    val billingCode = valueField(billingCode)

    enum class ChargeField {
        ChargeType,
        BillingCode,
    }

    init {
        // Both validations return Valid unconditionally, so neither the selected option nor the
        // billing code, even when empty, can produce an error.
        addValidation(ChargeField.ChargeType) {
            ValidationResult.Valid
        }
        addValidation(ChargeField.BillingCode) {
            ValidationResult.Valid
        }
    }
}
