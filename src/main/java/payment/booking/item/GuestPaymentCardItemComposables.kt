/*
 * Holds the composable that shows the guest payment card label text taken from StyleTokens.
 */
package payment.booking.item

import androidx.compose.runtime.Composable

import resources.plainStringResource

import payment.di.StyleTokens

import app.ui.text2.displayText

internal object GuestPaymentCardItemComposables {
    val label: @Composable () -> Unit = {
        displayText(plainStringResource(StyleTokens.guestPaymentCardLabel))
    }
}
