/*
 * Holds guest card state and optional address state; id is the whole value, so it changes whenever
 * either field changes.
 */
package chi.feature.payment.checkout

import app.address.form.AddressFormState
import payment.checkout.forms.GuestPaymentCardState

data class GuestCardOption(
    val formState: GuestPaymentCardState,
    val addressFormState: AddressFormState?,
) : CheckoutListItem {
    override val id: Any
        get() = this
}
