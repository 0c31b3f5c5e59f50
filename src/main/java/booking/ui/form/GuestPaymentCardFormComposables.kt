/*
 * Holds the billing address switch's label as a reusable composable lambda in RowScope.
 * GuestPaymentCardForm passes it to ChoiceSwitch as content, and it shows one localized subtitle
 * string.
 */
package booking.ui.form

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import payment.di.StyleTokens
import resources.plainStringResource
import app.ui.text2.Text

object GuestPaymentCardFormComposables {
    val choiceSwitchLambda: (@Composable RowScope.() -> Unit) = {
        ChoiceSwitchContent()
    }

    @Composable
    private fun RowScope.ChoiceSwitchContent() {
        Text(plainStringResource(StyleTokens.payment_card_form_use_different_billing_address_subtitle))
    }
}
