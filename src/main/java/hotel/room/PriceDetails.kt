/*
 * Holds an optional pricing model plus optional error and action labels, each defaulting to null.
 */
package hotel.room

import app.pricing.offer.PricingModel
import ui.displaytext.DisplayText

data class PriceDetails(
    val priceModel: PricingModel? = null,
    val errorLabel: DisplayText? = null,
    val actionLabel: DisplayText? = null
)
