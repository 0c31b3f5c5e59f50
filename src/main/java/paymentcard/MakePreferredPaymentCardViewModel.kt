/*
 * Form view model that nests a card form and adds a makePreferred switch. toPaymentCard merges the
 * two.
 */
package paymentcard

import app.validation.ValidationResult
import form.field.Form
import payment.cardform2.CardFormModel

class MakePreferredPaymentCardViewModel(
    val paymentCardForm: CardFormModel,
    initialMakePreferred: Boolean = false,
    var showMakePreferred: Boolean = true
) : Form<MakePreferredPaymentCardViewModel.MakePreferredAction>() {
    enum class MakePreferredAction { MakePreferred }

    val makePreferred = booleanField(initialMakePreferred)

    init {
        addForm(paymentCardForm)

        // The MakePreferred action's own check always returns Valid, so any failure comes from the
        // nested card form.
        addValidation(MakePreferredAction.MakePreferred) {
            ValidationResult.Valid
        }
    }

    /**
     * Builds the card from the nested form, then overrides preferredCard with the current switch
     * value.
     */
    fun toPaymentCard() = paymentCardForm.toPaymentCard().copy(
        preferredCard = makePreferred.value
    )
}
