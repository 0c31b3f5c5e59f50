/*
 * An effect that describes a two-button dialog, with display texts and a callback for each button.
 * Its data-class equality compares the callbacks by reference.
 */
package chi.mobile.feature.payment.common

import ui.displaytext.DisplayText

data class ShowDialog(
    val title: DisplayText,
    val message: DisplayText,
    val confirmButton: DisplayText,
    val confirmButtonAction: () -> Unit,
    val dismissButton: DisplayText,
    val dismissButtonAction: () -> Unit,
) : PaymentCardEffect
