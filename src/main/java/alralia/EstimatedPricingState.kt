/*
 * Two-state model for the estimated pricing screen: Initial until hotel data arrives, then Ready
 * with formatted room, fee, tax and total lines plus the raw charges.
 */
package alralia

import com.drabenix.androiddata.service.webapi.model.AbstractCharge
import ui.displaytext.DisplayText

sealed interface EstimatedPricingState {
    object Initial: EstimatedPricingState
    data class Ready(
            val roomTotals: RoomTotals?,
            val feeTotals: FeeTotals?,
            val taxTotals: List<TaxTotals>,
            val currencyCode: String?,
            val fee: AbstractCharge?,
            val taxes: List<AbstractCharge>?,
            val grandTotal: DisplayText) : EstimatedPricingState
}
