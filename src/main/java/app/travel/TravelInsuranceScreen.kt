/*
 * A Store of PurchaseState that exposes the current purchase and quote, with calls to start a
 * purchase, select a quote and continue.
 */
package app.travel

import app.mvi.Store
import booking2.ShoppingCart

interface TravelInsuranceScreen : Store<PurchaseState, Any, Any> {

    val insurancePurchase: InsurancePurchase?

    val quoteId: String?

    fun purchase(
        checkout: ShoppingCart,
        hotel: Hotel?,
        guest: TravelInsuranceGuest,
    )

    fun selectQuote(quoteId: String)

    fun onContinue()
}
