package app.hotel.model

import decimal.Decimal
import chi.mobile.model.Charge
import chi.mobile.model.RoomStayCharges2

/**
 * A given room selected for booking with its corresponding rate room stay charges
 */
data class RoomQueueInfo(
    val room: Room,
    val maxQuantity: Int,
    val totalPoints: Decimal?,
    val totalBeforeTax: Decimal?,
    val ratePlanName: String,
    val ratePlanDescription: String,
    val roomStayCharges: RoomStayCharges2,
    val taxes: List<Charge>,
    val fees: List<Charge>
)
