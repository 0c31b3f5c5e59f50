/*
 * Builds the card-entry part of checkout as one vertical column: an optional instant-credit
 * banner, the card form, then switches for saving to profile, making the card preferred and using
 * the same billing address. All switch values are read from the PaymentCardFormState passed in,
 * and the private handlers below write each new checked value back into its ValueField. The
 * save-to-profile handler also posts a SaveToProfileChangedEvent on the default EventBus before it
 * updates state. The remaining flags come from the caller and only decide which rows appear.
 */
package payment.checkout.forms

import app.address.form.AddressFormContent
import app.address.form.AddressFormState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import chi.feature.base.ui.ChoiceAlertBox
import chi.feature.base.ui.ChoiceSwitch
import org.greenrobot.eventbus.EventBus
import events.SaveToProfileChangedEvent
import payment.checkout.views.InstantCredit
import checkout.items.BasicItem
import app.payment3.PaymentCardForm
import app.resid.DrawableResIds
import app.resid.StringResources

@Composable
fun OtherPaymentCardForm(
    state: PaymentCardFormState,
    addressState: AddressFormState?,
    showAlert: Boolean,
    showBillingAddress: Boolean = false,
    billingAddressIsSame: Boolean = false,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        // The instant-credit banner appears only when the card form reports a product type, and
        // any non-null type shows it.
        if (state.paymentCardFormState.getCardProductType() != null) {
            InstantCredit(
                Modifier
                    .padding(horizontal = 16.dp)
                    .padding(top = 4.dp)
            )
        }
        // Receives the inner CreditCardForm, not the wrapper, so card fields are edited directly
        // on it.
        PaymentCardForm(
            state.paymentCardFormState,
            Modifier
                .padding(horizontal = 16.dp)
                .padding(top = 4.dp)
        )
        // When billingAddressIsSame is set, the save-to-profile switch is replaced by a spacer
        if (!billingAddressIsSame) {
            // The parameter billingAddressIsSame decides this, not state.billingAddressIsSame.
            // Hiding the switch leaves saveToProfile unchanged, so a value that is already true
            // still shows the make-preferred row below.
            ChoiceSwitch(
                checked = state.saveToProfile.value,
                onCheckedChange = { onSaveToProfileChanged(state, it) },
                content = OtherPaymentCardFormSingletons.saveToProfileLabel
            )
        } else {
            Spacer(
                Modifier.height(15.dp)
            )
        }
        // The make-preferred switch and its alert exist only while saveToProfile is true.
        // Unchecking save-to-profile hides them but keeps makePreferred's value, which
        // toPaymentCard still copies.
        if (state.saveToProfile.value) {
            ChoiceSwitch(
                checked = state.makePreferred.value,
                onCheckedChange = { onMakePreferredChanged(state, it) },
                content = OtherPaymentCardFormSingletons.makePreferredLabel
            )
            // The alert depends only on the caller's showAlert flag, not on whether makePreferred
            // is checked.
            if (showAlert) {
                ChoiceAlertBox(
                    iconRes = DrawableResIds.alertIcon,
                    iconDescription = stringResource(StringResources.preferredCardAlertTitle),
                    label = stringResource(StringResources.preferredCardAlertMessage),
                    modifier = Modifier.padding(16.dp)
                )
            }
        }
        // Expanded is the inverse of the same-address switch. For example, unchecking it sets
        // billingAddressIsSame to false, so BasicItem gets expanded = true.
        if (showBillingAddress) {
            BasicItem(
                primaryContent = {
                    ChoiceSwitch(
                        checked = state.billingAddressIsSame.value,
                        onCheckedChange = { onBillingAddressSameChanged(state, it) },
                        content = OtherPaymentCardFormSingletons.billingAddressSameLabel
                    )
                },
                expandedContent = {
                    if (addressState != null) {
                        // When addressState is null, the expanded content draws nothing.
                        AddressFormContent(
                            addressState,
                            Modifier
                                .padding(horizontal = 16.dp)
                                .padding(bottom = 8.dp)
                        )
                    }
                },
                expanded = !state.billingAddressIsSame.value,
                showTopProgress = false,
                showBottomProgress = false
            )
        }
    }
}

/**
 * The event is posted before state is written, so subscribers delivered on the posting thread
 * still read the old saveToProfile value.
 */
private fun onSaveToProfileChanged(state: PaymentCardFormState, checked: Boolean) {
    EventBus.getDefault().post(SaveToProfileChangedEvent(checked))
    state.saveToProfile.value = checked
}

/**
 * This only updates the field and posts no event, unlike save-to-profile.
 */
private fun onMakePreferredChanged(state: PaymentCardFormState, checked: Boolean) {
    state.makePreferred.value = checked
}

private fun onBillingAddressSameChanged(state: PaymentCardFormState, checked: Boolean) {
    state.billingAddressIsSame.value = checked
}
