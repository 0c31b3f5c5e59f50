package service

import app.hotel5.PendingRoom2

/**
 * Looks up rooms of the hotel in the current booking context, priced in one currency.
 */
interface RoomsService {
    /**
     * The rooms named by [roomCodes], in that order; a code the hotel does not return is left out.
     */
    suspend fun getPendingRooms(currencyCode: String, roomCodes: List<String>): List<PendingRoom2>
}
