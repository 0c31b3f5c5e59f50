/*
 * Lists availability outcomes and turns text into them, falling back to NONE.
 */
package hotel.domain

enum class AvailabilityStatus{
    AVAILABLE,
    INSUFFICIENT_POINTS,
    OCCUPANCY_EXCEEDED,
    NONE;

    companion object Parser {
        fun parse(value: String?): AvailabilityStatus {
            // Matching ignores case, so "available" gives AVAILABLE, while null or unknown text
            // gives NONE.
            return entries.firstOrNull { it.name.equals(value, true) }
                ?: NONE
        }
    }
}
