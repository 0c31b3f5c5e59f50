package app.hotel

/**
 * A simple enumeration of the possible hotel types where each hotel type represents the next level
 * of hotel type.
 */
enum class HotelType {
    UPPER_UPSCALE,
    UPSCALE,
    MIDSCALE,
    EXTENDED_STAY,
    ECONOMY;

    /**
     * @return true if [this] is the same as or higher status than [hotelType];
     * or false if [this] is lower than [hotelType].
     */
    fun isAtLeast(hotelType: HotelType): Boolean {
        // Lower ordinal means higher status, so entries must stay declared from highest to lowest.
        return ordinal <= hotelType.ordinal
    }
}
