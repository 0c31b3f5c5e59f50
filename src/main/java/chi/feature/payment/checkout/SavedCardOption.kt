/*
 * Describes one stored card along with its acceptance flag, its optional card, address and
 * security-code form states, and an optional caption. Null form states or a null caption mean that
 * part is absent.
 */
package chi.feature.payment.checkout

import app.address.form.AddressFormState
import checkout.items.SecurityCodeState
import com.drabenix.androiddata.service.webapi.model.PaymentCard
import ui.displaytext.DisplayText
import payment.checkout.forms.SavedPaymentCardFormState

data class SavedCardOption(
    val card: PaymentCard,
    val isAccepted: Boolean,
    val formState: SavedPaymentCardFormState?,
    val addressFormState: AddressFormState?,
    val securityCodeFormState: SecurityCodeState?,
    val caption: DisplayText?
) : CheckoutListItem {
    /**
     * The id is the card rather than this. It therefore stays the same when the flag, form states
     * or caption change, unlike the other options, whose id is the whole value.
     */
    override val id: Any
        get() = card
}
