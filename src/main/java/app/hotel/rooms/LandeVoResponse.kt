/*
 * Links a room code to nullable charges and a complement model.
 */
package app.hotel.rooms

import chi.mobile.model.RoomStayCharges

data class LandeVoResponse(
    val roomCode: String,
    val roomStayCharges: RoomStayCharges?,
    val roomComplementModel: RoomComplementModel,
)
