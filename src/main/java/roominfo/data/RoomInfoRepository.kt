/*
 * Declares a suspending lookup of one room's details by room and hotel code.
 */
package roominfo.data

import hotel.roomrate.RoomInfo2

interface RoomInfoRepository {
    suspend fun getRoomInfo(roomCode: String, hotelCode: String): RoomInfo2
}
