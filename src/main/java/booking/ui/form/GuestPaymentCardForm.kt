/*
 * Lays out the guest payment card form as a centered column. The column holds an optional divider,
 * the card form, and, when showPaymentCardSwitch is true, a billing address switch with an
 * expandable address section. The switch and the section both read state.billingAddressIsSame.
 * Toggling the switch writes that value, and recomposition then shows or hides the section. The
 * address form is passed in separately and may be null.
 */
package booking.ui.form

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import chi.mobile.design.ChoiceSwitch
import chi.mobile.design.choiceHorizontalDivider
import guest.address.AddressForm
import item.BasicItem
import payment.cardform.ui.PaymentCardForm
import app.payment.form.BillingAddressViewModel

@Composable
fun GuestPaymentCardForm(
    state: BillingAddressViewModel,
    address: AddressForm?,
    showPaymentCardSwitch: Boolean = false,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The divider appears only when a saved card exists. It takes only its own padding.
        if (state.paymentCardForm.paymentCard != null) {
            choiceHorizontalDivider(modifier = Modifier.padding(horizontal = 16.dp).padding(top = 4.dp))
        }

        // Uses the same padding chain as the divider, 16 dp on each side and 4 dp on top, so the
        // two stay aligned.
        PaymentCardForm(state.paymentCardForm, modifier = Modifier.padding(horizontal = 16.dp).padding(top = 4.dp))

        if (showPaymentCardSwitch) {
            // The address form is only shown while the switch is off
            BasicItem(
                primaryContent = { PaymentCardSwitch(state = state) },
                expandedContent = { AddressSection(address = address) },
                showExpanded = !state.billingAddressIsSame.value,
                showBottomDivider = false
            )
        }
    }
}

@Composable
private fun PaymentCardSwitch(state: BillingAddressViewModel) {
    ChoiceSwitch(
        checked = state.billingAddressIsSame.value,
        onCheckedChange = { state.billingAddressIsSame.value = it },
        content = GuestPaymentCardFormComposables.choiceSwitchLambda
    )
}

@Composable
private fun AddressSection(address: AddressForm?) {
    // A null address leaves the expanded section empty instead of failing.
    address?.let { chi.mobile.feature.address.ui.form.AddressForm(it, modifier = Modifier.padding(horizontal = 16.dp).padding(bottom = 8.dp)) }
}
