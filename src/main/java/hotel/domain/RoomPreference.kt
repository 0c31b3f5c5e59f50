/*
 * Room preferences, parsed by case-insensitive name, with STANDARD for null or unknown input.
 */
package hotel.domain

enum class RoomPreference {
    STANDARD,
    RUN_OF_HOUSE;

    companion object Parser {
        fun parse(name: String?): RoomPreference = RoomPreference.entries.firstOrNull {
            it.name.equals(name, true)
        } ?: STANDARD
    }
}
