/*
 * Holds the amount paid and points purchased as ready-to-show text.
 */
package chi.mobile.feature.booking.screenmodel

import ui.displaytext.DisplayText

data class BalanceSummary(
    val amountPaid: DisplayText,
    val pointsPurchased: DisplayText
)
