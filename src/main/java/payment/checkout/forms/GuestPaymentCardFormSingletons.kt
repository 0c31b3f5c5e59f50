/*
 * Keeps one shared RowScope composable that shows the billing-address-same label from a string
 * resource at 14 sp, for use as row content.
 */
package payment.checkout.forms

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import app.resid.StringResources

object GuestPaymentCardFormSingletons {
    val billingAddressSameLabel: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(StringResources.billingAddressSame),
            fontSize = 14.sp
        )
    }
}
