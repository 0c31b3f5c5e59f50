/*
 * Pairs a rate's display name with its display description.
 */
package chi.mobile.feature.booking.screenmodel

import ui.displaytext.DisplayText

data class RateDetails(
    val rateName: DisplayText,
    val rateDescription: DisplayText,
)
