/*
 * Payment option backed by a charge form, valid whenever that form reports dirty and identified by
 * itself.
 */
package app.payment.option

import app.payment.form.ChargeOptionsViewModel

data class DirectPayOption(
    val formState: ChargeOptionsViewModel
) : PaymentOption {
    override val isValid get() = formState.isDirty()
    override val id get() = this
}
