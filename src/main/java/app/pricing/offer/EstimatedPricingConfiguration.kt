/*
 * Bundles hotel id, room index (default 1), fees (default empty) and room stay charges for an
 * estimated pricing request.
 */
package app.pricing.offer

import chi.mobile.model.Charge
import chi.mobile.model.RoomStayCharges

data class EstimatedPricingConfiguration(
    val hotelId: String,
    val roomIndex: Int = 1,
    val fees: List<Charge> = emptyList(),
    val roomStayCharges: List<RoomStayCharges>
)
