/*
 * Card option for an unsaved card with an optional address form; validity follows only the
 * save-payment form, and the option is its own id.
 */
package app.payment.option

import app.payment.form.SavePaymentViewModel
import guest.address.AddressForm

data class OtherCardOption(
    val formState: SavePaymentViewModel,
    val addressFormState: AddressForm? = null,
) : PayOption {
    override val isValid get() = formState.isDirty()
    override val id get() = this
}
