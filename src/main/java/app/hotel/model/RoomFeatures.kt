package app.hotel.model

/**
 * Room features
 */
data class RoomFeatures(
    val accessible: Boolean,
    val efficiency: Boolean,
    val smoking: Boolean,
    val suite: Boolean
)
