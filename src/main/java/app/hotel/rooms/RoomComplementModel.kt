package app.hotel.rooms

/**
 * The complements (extra bed, crib, rollaway) a room rate offers, each with its price and
 * available quantity.
 */
data class RoomComplementModel(
    val rates: List<RoomComplement>,
)
