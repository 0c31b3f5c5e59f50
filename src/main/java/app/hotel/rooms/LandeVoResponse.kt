package app.hotel.rooms

import model.Rate

/**
 * roomStayCharges may be null while roomComplementModel must always be present.
 */
data class LandeVoResponse(
    val roomCode: String,
    val roomStayCharges: Rate?,
    val roomComplementModel: RoomComplementModel,
)
