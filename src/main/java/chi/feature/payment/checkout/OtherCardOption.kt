/*
 * Holds card form state and optional address state; id is the value itself, so it differs whenever
 * either field differs.
 */
package chi.feature.payment.checkout

import app.address.form.AddressFormState
import payment.checkout.forms.PaymentCardFormState

data class OtherCardOption(
    val formState: PaymentCardFormState,
    val addressFormState: AddressFormState?
) : CheckoutListItem {
    override val id: Any
        get() = this
}
