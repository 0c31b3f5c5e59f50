/*
 * Insurance amount and grand total display texts, each possibly absent.
 */
package chi.mobile.feature.booking.screenmodel

import ui.displaytext.DisplayText

data class TravelInsuranceAmounts(
    val insuranceAmount: DisplayText?,
    val insuranceGrandTotal: DisplayText?,
)
