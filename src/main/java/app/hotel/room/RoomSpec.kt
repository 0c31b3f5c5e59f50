package app.hotel.room

import chi.mobile.model.Charge
import chi.mobile.model.RoomStayCharges2

/**
 * Represents a room specification with its charges, taxes and fees.
 */
data class RoomSpec(
    val nights: Int,
    val roomDetails: RoomDetails,
    val roomStayCharges: RoomStayCharges2,
    val taxes: List<Charge>,
    val fees: List<Charge>,
)
