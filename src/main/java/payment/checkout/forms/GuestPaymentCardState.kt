/*
 * Combines a credit card form and a billing-address-same flag into one FormElement, so callers can
 * validate, reset, check dirtiness and collect errors for both through a single object. The
 * combined checks consult the card form first and then the flag field.
 */
package payment.checkout.forms

import app.payment3.CreditCardForm
import app.validation.ValidationResult
import com.drabenix.androiddata.service.webapi.model.PaymentCard
import form.field.FormElement
import form.field.ValueField
import form.validation.validate
import ui.displaytext.DisplayText

class GuestPaymentCardState(
    val paymentCardState: CreditCardForm,
    billingAddressIsSame: Boolean = true
): FormElement<GuestPaymentCardState.Field> {

    val billingAddressIsSame = ValueField(billingAddressIsSame)

    fun getPaymentCard(): PaymentCard = paymentCardState.toPaymentCard()

    /**
     * Returns the card field errors with nulls dropped, followed by at most one entry for the
     * flag: its first error, keyed as Field.BillingAddressIsSame.
     */
    fun getErrors(): List<Pair<Enum<*>, DisplayText>> {
        return paymentCardState.getFieldErrors().filterNotNull() + listOfNotNull(
            billingAddressIsSame.errors.firstOrNull()?.let { it -> Field.BillingAddressIsSame to it }
        )
    }

    enum class Field {
        BillingAddressIsSame
    }

    override fun validateField(key: Field) {
        when (key) {
            Field.BillingAddressIsSame -> billingAddressIsSame.validate { toValidationResult(it) }
        }
    }

    // The billing address toggle accepts either value
    private fun toValidationResult(value: Boolean): ValidationResult = ValidationResult.Valid

    override fun isDirty(): Boolean = paymentCardState.isDirty() || billingAddressIsSame.isDirty()

    /**
     * Resets and validates the card form, then validates the flag. The result is true only when
     * neither reports errors afterwards.
     */
    override fun resetAndValidate(): Boolean {
        paymentCardState.resetAndValidate()
        validateField(Field.BillingAddressIsSame)
        return !hasErrors()
    }

    override fun clearErrors() {
        paymentCardState.clearErrors()
        billingAddressIsSame.clearErrors()
    }

    override fun markSaved() = super.markSaved()

    override fun hasErrors() = paymentCardState.hasErrors() || billingAddressIsSame.hasErrors()
}
