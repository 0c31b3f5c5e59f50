/*
 * Maps points-plus-cash status strings to enum constants, and falls back to UNKNOWN__ for any
 * string that no constant matches.
 */
package booking.request

import com.apollographql.apollo.api.EnumType

public enum class PointsPlusCashStatus(public val rawValue: String) {
    ELIGIBLE("ELIGIBLE"),
    DENIED("DENIED"),
    INELIGIBLE_REWARD_PROGRAM("INELIGIBLE_REWARD_PROGRAM"),
    MINIMUM_POINT_BALANCE_NOT_MET("MINIMUM_POINT_BALANCE_NOT_MET"),
    REACHED_MAX_ANNUAL_BOOKINGS("REACHED_MAX_ANNUAL_BOOKINGS"),
    BLOCKED("BLOCKED"),
    /**
     * This constant is left out of the descriptor's value list, and fromRawValue returns it for
     * any unlisted status string.
     */
    UNKNOWN__("UNKNOWN__");

    public companion object {
        /**
         * The schema type name here ends in Code and so differs from the enum's own name.
         */
        private val codeDescriptor: EnumType = EnumType(
            "PointsPlusCashStatusCode",
            listOf("ELIGIBLE", "DENIED", "INELIGIBLE_REWARD_PROGRAM", "MINIMUM_POINT_BALANCE_NOT_MET", "REACHED_MAX_ANNUAL_BOOKINGS", "BLOCKED"),
        )

        /**
         * Returns the constant whose raw value matches [rawValue], or [UNKNOWN__] if none does.
         */
        public fun fromRawValue(rawValue: String): PointsPlusCashStatus =
            entries.firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
