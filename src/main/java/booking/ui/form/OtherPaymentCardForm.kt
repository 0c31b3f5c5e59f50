/*
 * Renders a payment card entry form in a vertical column, followed by switches that read and write
 * values held in the SavePaymentViewModel. The save-to-profile value gates the preferred-card
 * switch and the optional saved-card notice. The billing-address-same value decides whether the
 * address form below is expanded. Caller flags can hide the save switch, show the notice, or show
 * the billing section, and the address form appears only when that section is shown and an
 * AddressForm is supplied.
 */
package booking.ui.form

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import androidx.compose.ui.res.stringResource
import chi.mobile.design.ChoiceAlertBox
import chi.mobile.design.ChoiceAlertBoxDefaults
import chi.mobile.design.ChoiceAlert
import chi.mobile.design.ChoiceSwitch

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.Icon
import modifiers.edgePadding
import payment.di.Strings
import app.payment.form.SavePaymentViewModel
import app.keys.CommonStrings
import chi.mobile.design.choiceHorizontalDivider
import app.ui.text2.Text
import ui.displaytext.resourceText
import payment.cardform.ui.PaymentCardForm
import guest.address.AddressForm
import item.BasicItem

/**
 * Keeps no local state, so every switch shows and changes the view model's values directly, and
 * any other writer to those values is reflected here.
 */
@Composable
fun OtherPaymentCardForm(
    state: SavePaymentViewModel,
    addressForm: AddressForm?,
    showNotice: Boolean,
    showAddress: Boolean = false,
    hideSaveToggle: Boolean = false,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        // The divider is drawn only when the card form already holds a card; with null, nothing is
        // drawn above the form.
        state.paymentCardForm.paymentCard?.let {
            choiceHorizontalDivider(
                modifier = Modifier.padding(horizontal = 16.dp).padding(top = 4.dp),
            )
        }
        PaymentCardForm(
            state.paymentCardForm,
            Modifier
                .padding(horizontal = 16.dp)
                .padding(top = 4.dp),
        )

        Spacer(modifier = Modifier.height(16.dp))

        // Hiding the toggle does not reset saveToProfile, so if that value is already true, the
        // preferred switch and notice below still appear.
        if (!hideSaveToggle) {
            ChoiceSwitch(
                checked = state.saveToProfile.value,
                onCheckedChange = { state.saveToProfile.value = it },
            ) {
                Text(stringResource(Strings.saveCardLabel))
            }
        }

        // show if saveToProfile is true
        if (state.saveToProfile.value) {
            ChoiceSwitch(
                checked = state.makePreferred.value,
                onCheckedChange = { state.makePreferred.value = it },
            ) {
                Text(stringResource(Strings.preferredCardLabel))
            }

            // The notice needs both showNotice and a true saveToProfile; either one false hides
            // it.
            if (showNotice) {
                ChoiceAlertBox(
                    Modifier.fillMaxWidth().edgePadding(),
                    ChoiceAlertBoxDefaults.defaultColors(),
                ) {
                    ChoiceAlert(
                        icon = {
                            Icon(Icons.Filled.Info, contentDescription = stringResource(CommonStrings.iconDescription))
                        },
                        content = {
                            Text(resourceText(Strings.savedCardNotice))
                        },
                        modifier = Modifier.padding(ChoiceAlertBoxDefaults.contentPadding()),
                    )
                }
            }
        }

        // billing address form, expanded while the billing address differs
        if (showAddress) {
            // showExpanded inverts the switch, so turning off "same as billing" expands the
            // address form and turning it on collapses it.
            BasicItem(
                primaryContent = {
                    ChoiceSwitch(
                        checked = state.billingAddressIsSame.value,
                        onCheckedChange = { state.billingAddressIsSame.value = it },
                    ) {
                        Text(stringResource(Strings.billingAddressSameLabel))
                    }
                },
                expandedContent = {
                    addressForm?.let {
                        // This call is fully qualified because the imported AddressForm type from
                        // guest.address has the same simple name, and it would otherwise resolve
                        // to that import.
                        chi.mobile.feature.address.ui.form.AddressForm(
                            addressForm,
                            Modifier
                                .padding(horizontal = 16.dp)
                                .padding(bottom = 8.dp),
                        )
                    }
                },
                showExpanded = !state.billingAddressIsSame.value,
                showBottomDivider = false,
            )
        }
    }
}
