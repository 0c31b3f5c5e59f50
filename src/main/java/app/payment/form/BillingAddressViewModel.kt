/*
 * Form that wraps a card form and adds one flag saying whether the billing address matches.
 * Registering the card form in init makes it part of this form, and paymentCard builds a fresh
 * card from it on every read.
 */
package app.payment.form

import app.validation.ValidationResult
import chi.mobile.model.PaymentCard2
import form.field.Form
import payment.cardform2.CardFormModel

class BillingAddressViewModel(val paymentCardForm: CardFormModel,
                              billingAddressIsSame: Boolean = true): Form<BillingAddressViewModel.BillingAddressField>() {

    val billingAddressIsSame = booleanField(billingAddressIsSame)

    val paymentCard: PaymentCard2
        get() = paymentCardForm.toPaymentCard()

    enum class BillingAddressField {
        BillingAddressIsSame,
    }

    init {
        addForm(paymentCardForm)

        // This validation always returns Valid, so the flag can never block the form.
        addValidation(BillingAddressField.BillingAddressIsSame) {
            ValidationResult.Valid
        }
    }
}
