/*
 * Wraps direct-pay form state; id is the object itself, so it follows formState equality.
 */
package chi.feature.payment.checkout

import payment.checkout.forms.DirectPayState

data class DirectPayOption(val formState: DirectPayState) : PaymentOption2 {
    override val id: Any
        get() = this
}
