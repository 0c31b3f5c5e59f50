/*
 * Form that pairs a card form with save-to-profile, make-preferred and billing-address flags and
 * turns them into a PaymentCard2 request. The card form is registered in init, and the three flags
 * get validations that always pass. buildRequest then reads the card form's current values.
 */
package app.payment.form

import app.validation.ValidationResult
import chi.mobile.model.PaymentCard2
import form.field.Form
import payment.cardform2.CardFormModel

class SavePaymentViewModel(var paymentCardForm: CardFormModel,
                           saveToProfile: Boolean = false,
                           makePreferred: Boolean = false,
                           billingAddressIsSame: Boolean = true): Form<SavePaymentViewModel.SavePaymentField>() {

    val saveToProfile = booleanField(saveToProfile)
    val makePreferred = booleanField(makePreferred)
    val billingAddressIsSame = booleanField(billingAddressIsSame)

    enum class SavePaymentField {
        SaveToProfile,
        MakePreferred,
        BillingAddressIsSame,
    }

    init {
        addForm(paymentCardForm)
        addValidation(SavePaymentField.SaveToProfile) {
            ValidationResult.Valid
        }
        addValidation(SavePaymentField.MakePreferred) {
            ValidationResult.Valid
        }
        addValidation(SavePaymentField.BillingAddressIsSame) {
            ValidationResult.Valid
        }
    }

    /**
     * Only makePreferred reaches the result, as preferredCard. The saveToProfile and
     * billingAddressIsSame flags are not copied in. For example, with makePreferred true the card
     * has preferredCard true, whatever the card form held.
     */
    fun buildRequest(): PaymentCard2 {
        return paymentCardForm.toPaymentCard().copy(
            preferredCard = makePreferred.value
        )
    }
}
