/*
 * Distance units, each with a label, and a parser that accepts either the name or the label.
 */
package hotel.domain

enum class DistanceUnit2 (private val label: String) {
    // Kilometers
    KM("Kilometers"),
    //Miles
    MILES("Miles");

    companion object Parser {
        /**
         * Matching is case-sensitive: "Kilometers" or "KM" gives KM, but "km", null or unknown
         * text gives MILES.
         */
        fun parse(value: String?): DistanceUnit2 = when (value) {
            null -> MILES
            else -> entries.firstOrNull { value == it.name || value == it.label } ?: MILES
        }
    }
}
