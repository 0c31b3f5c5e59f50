/*
 * Holds a card form, two boolean flags and a visible switch, and adds no validations of its own.
 */
package app.payment.form

import androidx.compose.runtime.mutableStateOf
import form.field.Form
import payment.cardform2.CardFormModel

class PaymentCardStateHolder(val paymentCardForm: CardFormModel,
                             originalMakePreferred: Boolean = false,
                             billingAddressIsSame: Boolean = true): Form<Any>() {

    val originalMakePreferred = booleanField(originalMakePreferred)
    val billingAddressIsSame = booleanField(billingAddressIsSame)

    /**
     * Backed by Compose state, so composables that read visible recompose when it changes. It
     * starts as false.
     */
    private val visibleState = mutableStateOf(false)

    var visible: Boolean
        get() = visibleState.value
        set(value) {
            visibleState.value = value
        }

    init {
        // Registers the card form so its fields belong to this form.
        addForm(paymentCardForm)
    }
}
