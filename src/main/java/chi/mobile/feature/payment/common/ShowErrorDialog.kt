/*
 * An effect for an error dialog that shows one title and a list of error messages.
 */
package chi.mobile.feature.payment.common

import ui.displaytext.DisplayText

data class ShowErrorDialog(
    val title: DisplayText,
    val errorMessages: List<DisplayText>,
) : PaymentCardEffect
