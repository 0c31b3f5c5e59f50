/*
 * Holds the composable label for the security code text field that SavedPaymentCardItem shows.
 */
package payment.booking.item

import androidx.compose.runtime.Composable

import resources.plainStringResource

import payment.di.StyleTokens

import app.ui.text2.displayText

internal object SavedPaymentCardItemComposables {
    val label: @Composable () -> Unit = {
        displayText(plainStringResource(StyleTokens.securityCodeLabel))
    }
}
