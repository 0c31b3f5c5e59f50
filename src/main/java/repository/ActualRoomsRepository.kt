package repository

import app.hotel5.PendingRoom2
import app.reservation.modify.RoomsRepository
import service.RoomsService

/**
 * Loads the rooms of the modify reservation flow from [roomsService]; nothing is cached, so each
 * call asks the service again with the booking context of that moment.
 */
class ActualRoomsRepository(private val roomsService: RoomsService) : RoomsRepository {

    override suspend fun loadRooms(currencyCode: String, roomCodes: List<String>): List<PendingRoom2> =
        roomsService.getPendingRooms(currencyCode, roomCodes)
}
