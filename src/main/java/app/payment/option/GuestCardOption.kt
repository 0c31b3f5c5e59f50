/*
 * Guest card option with an optional address form; validity follows only the billing form, and the
 * option is its own id.
 */
package app.payment.option

import app.payment.form.BillingAddressViewModel
import guest.address.AddressForm

data class GuestCardOption(
    val formState: BillingAddressViewModel,
    val addressFormState: AddressForm? = null,
) : PayOption {
    override val isValid get() = formState.isDirty()
    override val id get() = this
}
