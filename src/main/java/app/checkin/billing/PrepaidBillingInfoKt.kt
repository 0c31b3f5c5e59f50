/*
 * Renders the prepaid billing section as a heading with a title and subtitle from string
 * resources, above a switch. The caller supplies the switch state and receives each toggle, so the
 * caller owns the checked value.
 */
package app.checkin.billing

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import chi.mobile.design.ChoiceSwitch
import chi.checkin.composables.Heading
import resources.stringResource
import app.checkin.di.IconRegistry

@Composable
fun PrepaidBillingInfo(
    showGuaranteeMethod: Boolean?,
    onUseGuaranteeMethodForPaymentChanged:(Boolean)->Unit,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier) {
        Heading(
            heading = stringResource(IconRegistry.prepaidBillingInfoTitle),
            subheading = stringResource(IconRegistry.prepaidBillingInfoSubtitle),
            modifier = Modifier.padding(vertical = 8.dp)
        )
        Column() {
            // A null showGuaranteeMethod shows as unchecked. The switch is always enabled, and its
            // content comes from a shared singleton.
            ChoiceSwitch(
                checked = showGuaranteeMethod ?: false,
                onCheckedChange = onUseGuaranteeMethodForPaymentChanged,
                enabled = true,
                content = PrepaidBillingSingletons.choiceSwitchContent,
                contentPadding = PaddingValues(0.dp)
            )
        }
    }
}
