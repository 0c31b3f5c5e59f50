package app.reservation.modify

import app.hotel5.PendingRoom2

/**
 * The rooms a modified reservation can hold, looked up by room code.
 */
interface RoomsRepository {
    /** Rooms for [roomCodes], priced in [currencyCode]; codes with no room are left out. */
    suspend fun loadRooms(currencyCode: String, roomCodes: List<String>): List<PendingRoom2>
}
