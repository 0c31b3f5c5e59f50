/*
 * Holds the direct-pay form body as a reusable composable lambda that shows one localized text
 * from StyleTokens.
 */
package booking.ui.form

import androidx.compose.runtime.Composable
import payment.di.StyleTokens
import resources.plainStringResource
import app.ui.text2.Text

object DirectPayFormComposables {
    val directPayFormLambda: (@Composable () -> Unit) = {
        DirectPayFormContent()
    }

    @Composable
    private fun DirectPayFormContent() {
        Text(plainStringResource(StyleTokens.payment_card_form_direct_pay_body))
    }
}
