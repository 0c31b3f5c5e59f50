/*
 * Pairs one complement bed type with how many of it are requested.
 */
package app.booking2

import app.hotel.booking.BedType

data class RoomComplementRequest (
    val complementBedType: BedType,
    val count: Int
)
