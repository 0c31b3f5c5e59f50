package app.rates2

/**
 * Container for the default and member rates.
 */
data class RateInfo(
    val defaultRate: RoomRate2?,
    val memberRate: RoomRate2?
)
