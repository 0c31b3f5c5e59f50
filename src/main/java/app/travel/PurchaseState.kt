/*
 * Closed set of purchase states; only Available carries data, the offer details and formatted
 * total cost.
 */
package app.travel

import ui.displaytext.DisplayText

sealed interface PurchaseState {

    data object Init : PurchaseState

    data object EnterPostalCode : PurchaseState

    data object NotAvailable : PurchaseState

    data class Available(
        val offerDetails: String,
        val totalCost: DisplayText,
    ) : PurchaseState
}
