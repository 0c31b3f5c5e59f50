package chi.feature.payment.checkout

import ui.displaytext.DisplayText

/**
 * Displays an error dialog with a custom title
 */
data class ShowErrorDialog(
        val titleId: Int,
        val errorMessages: List<DisplayText>
) : CheckoutEntry
