/*
 * Models the payment card form's mode: viewing, editing an existing card, or adding a new one.
 * Only the edit and add modes can become editable, and only once their form reports changes.
 */
package app.payment.profile

import chi.mobile.model.PaymentCard2
import paymentcard.MakePreferredPaymentCardViewModel
import paymentcard.PaymentCardPreferenceViewModel

sealed interface FormAction {
    /**
     * The default is false, so `View` is never editable.
     */
    open val isEditable: Boolean
        get() = false

    data object View : FormAction

    data class Edit(
        val card: PaymentCard2,
        val form: PaymentCardPreferenceViewModel,
    ) : FormAction {
        override val isEditable: Boolean
            get() = form.isDirty()
    }

    data class Add(
        val form: MakePreferredPaymentCardViewModel,
    ) : FormAction {
        override val isEditable: Boolean
            get() = form.isDirty()
    }
}
