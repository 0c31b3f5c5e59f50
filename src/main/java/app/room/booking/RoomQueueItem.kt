/*
 * Holds one queued room: its code, quantity cap and current count, optional price data, and
 * display text.
 */
package app.room.booking

import chi.mobile.model.Currency2
import decimal.Decimal
import app.pricing.offer.PricingModel
import ui.displaytext.DisplayText

data class RoomQueueItem(
    val roomCode: String,
    val extraBed: String?,
    val maxQuantity: Int,
    var currentQuantity: Int,
    val totalPoints: Decimal?,
    val totalBeforeTax: Decimal?,
    val currency: Currency2?,
    val pricingModel: PricingModel?,
    val roomTitle: DisplayText,
    val roomDesc: DisplayText,
)
