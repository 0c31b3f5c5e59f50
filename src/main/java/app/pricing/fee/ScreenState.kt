/*
 * Sealed screen states: a starting placeholder and a ready state carrying formatted pricing
 * details.
 */
package app.pricing.fee

import ui.displaytext.DisplayText
import chi.mobile.model.Charge
import app.pricing.offer.Label
import totals.RoomTotals
import totals.TaxTotal

sealed interface ScreenState {
    data object Init : ScreenState

    /**
     * EstimatedPricingScreenModel fills taxTotals with one entry per element of taxes, in the same
     * order.
     */
    data class Ready(
        val roomTotals: RoomTotals?,
        val feeItems: List<Label.SingleLabel>,
        val taxTotals: List<TaxTotal>,
        val currencyCode: String?,
        val taxes: List<Charge>,
        val grandTotal: DisplayText,
        val roomIndex: Int
    ) : ScreenState
}
