/*
 * Renders the room-and-tax direct-pay header (image, gap, heading) followed by one switch that
 * sets whether the guarantee method is used for payment. The switch position is read from
 * useGuaranteeMethodForPayment on each recomposition, and changes go straight to the caller's
 * callback. This function holds no copy of the value, so the caller owns it and must pass the
 * updated value back in.
 */
package app.checkin.billing

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.checkin.di.IconRegistry
import app.design.modifier.horizontalScreenPadding
import app.keys.PaletteRegistry
import app.keys.PropertyKeys
import dev.icerock.moko.resources.compose.painterResource
import resources.plainStringResource
import chi.checkin.composables.Heading
import chi.mobile.design.ChoiceSwitch

@Composable
fun showDirectPayRoomAndTaxBillingInfo(
    useGuaranteeMethodForPayment: Boolean?,
    onUseGuaranteeMethodForPaymentChanged: (Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(modifier = modifier) {
        Image(
            painter = painterResource(PaletteRegistry.deepTone),
            contentDescription = plainStringResource(PropertyKeys.contentDescription),
            modifier = Modifier.horizontalScreenPadding().padding(top = 16.dp)
        )

        Spacer(modifier = Modifier.height(8.dp))

        Heading(
            subheading = plainStringResource(IconRegistry.iconCapE),
            heading = plainStringResource(IconRegistry.iconCapH),
            modifier = Modifier.horizontalScreenPadding().padding(vertical = 8.dp)
        )

        Column {
            // Null is shown as off. The label lambda comes from a shared object, so ChoiceSwitch
            // receives the same instance on every recomposition instead of a new one.
            ChoiceSwitch(
                checked = useGuaranteeMethodForPayment ?: false,
                onCheckedChange = onUseGuaranteeMethodForPaymentChanged,
                showDivider = true,
                content = DirectPayRoomAndTaxSingletons.choiceSwitchContent,
            )
        }
    }
}
