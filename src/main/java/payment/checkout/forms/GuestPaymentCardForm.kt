/*
 * Lays out the guest card payment section: an optional instant credit notice, the card entry form
 * and, when showBilling is set, a billing block. The block's switch writes
 * GuestPaymentCardState.billingAddressIsSame, and the block expands to the billing address form
 * only while that value is false. Both card views read the same card state object, while the
 * address form state is passed in separately and may be null.
 */
package payment.checkout.forms

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.address.form.AddressFormContent
import app.address.form.AddressFormState
import app.payment3.PaymentCardForm
import chi.feature.base.ui.ChoiceSwitch
import checkout.items.BasicItem
import payment.checkout.views.InstantCredit
import app.resid.StringResources

@Composable
fun GuestPaymentCardForm(
    state: GuestPaymentCardState,
    billingAddress: AddressFormState?,
    showBilling: Boolean = false,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The instant credit notice shows only when the card state reports a non-null product
        // type.
        if (state.paymentCardState.getCardProductType() != null) {
            InstantCredit(modifier = Modifier.padding(horizontal = 16.dp).padding(top = 4.dp))
        }
        PaymentCardForm(
            state.paymentCardState,
            modifier = Modifier.padding(horizontal = 16.dp).padding(top = 4.dp)
        )
        if (showBilling) {
            // With the switch on (same address) the item stays collapsed, and turning the switch
            // off expands it to show the billing address fields.
            BasicItem(
                primaryContent = {
                    state.billingToggle()
                },
                expanded = !state.billingAddressIsSame.value,
                expandedContent = {
                    paymentCardInfo(billingAddress)
                },
                showTopProgress = false,
                showBottomProgress = false
            )
        }
    }
}

@Composable
private fun GuestPaymentCardState.billingToggle() {
    ChoiceSwitch(
        checked = billingAddressIsSame.value,
        onCheckedChange = { billingAddressIsSame.value = it },
        content = { Text(text = stringResource(StringResources.billing_address_same)) }
    )
}

/**
 * Declared on AnimatedVisibilityScope so it is called from the item's expanded content. A null
 * address state leaves that area empty.
 */
@Composable
private fun AnimatedVisibilityScope.paymentCardInfo(billingAddress: AddressFormState?) {
    if (billingAddress != null) {
        AddressFormContent(
            formState = billingAddress,
            modifier = Modifier.padding(horizontal = 16.dp).padding(bottom = 8.dp)
        )
    }
}
