/*
 * Holds the three label composables that OtherPaymentCardForm passes as switch content, each a
 * RowScope lambda showing one string resource at 14 sp. As object-level vals, each lambda is
 * created once, and that same instance is passed on every composition.
 */
package payment.checkout.forms

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import app.resid.StringResources

object OtherPaymentCardFormSingletons {
    val saveToProfileLabel: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(
                StringResources.saveToProfile
            ),
            fontSize = 14.sp
        )
    }

    val makePreferredLabel: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(StringResources.makePreferred),
            fontSize = 14.sp
        )
    }

    val billingAddressSameLabel: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(
                StringResources.billingAddressSame
            ),
            fontSize = 14.sp
        )
    }
}
