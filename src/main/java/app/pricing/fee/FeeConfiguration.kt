/*
 * Immutable holder of guest count, points-rate flag, charges and per-room stay charges.
 */
package app.pricing.fee

import chi.mobile.model.Charge
import chi.mobile.model.RoomStayCharges

data class FeeConfiguration(
    val guests: Int,
    val pointsRate: Boolean,
    val charges: List<Charge>,
    val roomStayCharges: List<RoomStayCharges>
)
