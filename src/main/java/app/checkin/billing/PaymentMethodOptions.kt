package app.checkin.billing

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.checkin.di.IconRegistry
import app.ui.text2.displayText
import resources.plainStringResource
import theme.AppTheme

/**
 * The ways the guest can pay at the hotel instead of the guarantee method: a title, then one line
 * for each allowed option.
 */
@Composable
fun showPaymentMethodOptions(
    allowCreditCard: Boolean,
    allowAllCharges: Boolean,
    allowPrepaid: Boolean,
    modifier: Modifier = Modifier
) {
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(4.dp)) {
        displayText(plainStringResource(IconRegistry.paymentMethodOptionsTitle), style = AppTheme.typography.emphasizedBody)
        if (allowCreditCard) {
            displayText(plainStringResource(IconRegistry.creditCardPaymentOption))
        }
        if (allowAllCharges) {
            displayText(plainStringResource(IconRegistry.allChargesPaymentOption))
        }
        if (allowPrepaid) {
            displayText(plainStringResource(IconRegistry.prepaidPaymentOption))
        }
    }
}
