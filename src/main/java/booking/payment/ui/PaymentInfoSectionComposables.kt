/*
 * Supplies the payment section's two composable slots, one showing the payment label text resource
 * and one showing the payment icon. Both are exposed as stored lambdas that call private
 * composables.
 */
package booking.payment.ui

import androidx.compose.runtime.Composable
import app.keys.PropertyKeys
import app.ui.text2.displayText
import app.ui.text2.displayTextSource
import resources.IconResourceIds
import resources.plainStringResource
import displaytext.resourceText
import app.resources4.FormattedText

object PaymentInfoSectionComposables {
    /**
     * Stored once in the object, so every caller receives the same lambda instance rather than a
     * new one.
     */
    val textLambda: @Composable () -> Unit = { textContent() }
    val iconLambda: @Composable () -> Unit = { iconContent() }

    @Composable
    private fun textContent() = displayTextSource(resourceText(resource = PropertyKeys.keyPayment))

    @Composable
    private fun iconContent() = displayText(plainStringResource(FormattedText(IconResourceIds.iconPayment)))
}
