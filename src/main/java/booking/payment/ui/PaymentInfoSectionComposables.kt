package booking.payment.ui

import androidx.compose.runtime.Composable
import app.keys.PropertyKeys
import app.ui.text2.displayText
import app.ui.text2.displayTextSource
import resources.IconResourceIds
import resources.plainStringResource
import ui.displaytext.resourceText

object PaymentInfoSectionComposables {
    /**
     * Built once, so every read returns the same lambda instance.
     */
    val textLambda: @Composable () -> Unit = { textContent() }
    val iconLambda: @Composable () -> Unit = { iconContent() }

    @Composable
    private fun textContent() = displayTextSource(resourceText(key = PropertyKeys.keyPayment))

    @Composable
    private fun iconContent() = displayText(plainStringResource(id = IconResourceIds.iconPayment))
}
