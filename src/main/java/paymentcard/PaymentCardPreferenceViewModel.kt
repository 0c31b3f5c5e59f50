package paymentcard

import app.validation.ValidationResult
import form.field.Form
import payment.cardform2.CardFormModel

/**
 * A view model which handles making credit cards preferred.
 */
class PaymentCardPreferenceViewModel(
    val paymentCardForm: CardFormModel,
    initialMakePreferred: Boolean = false,
) : Form<PaymentCardPreferenceViewModel.Action>() {
    /**
     * A list of actions to handle payment card preference.
     */
    enum class Action { MakePreferred }

    /**
     * True to make the credit card preferred, false otherwise.
     */
    val makePreferred = booleanField(initialMakePreferred)

    /**
     * Registers nested as well as top-level validations.
     */
    init {
        // The card form's validations take part before this form's own.
        addForm(paymentCardForm)

        // Always valid: either value of makePreferred is accepted.
        addValidation(Action.MakePreferred) {
            ValidationResult.Valid
        }
    }

    /**
     * Builds the card from the nested form, overriding only preferredCard with the current toggle
     * value.
     */
    fun toPaymentCard() = paymentCardForm.toPaymentCard().copy(
        preferredCard = makePreferred.value
    )
}
