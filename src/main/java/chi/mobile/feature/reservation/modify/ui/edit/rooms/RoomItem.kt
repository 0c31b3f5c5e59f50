/*
 * One room's row data: occupant counts, minors' ages, display texts, and an extra bed and pricing
 * that may be null.
 */
package chi.mobile.feature.reservation.modify.ui.edit.rooms

import app.pricing.offer.PricingModel
import hotel.domain.AmenityType
import ui.displaytext.DisplayText

data class RoomItem(
    val code: String,
    val adults: Int,
    val minors: Int,
    val title: DisplayText,
    val subtitle: DisplayText,
    val occupancy: DisplayText,
    val extraBed: AmenityType?,
    val pricingModel: PricingModel?,
    val ageOfMinors: List<Int>,
)
