package booking.request

import qx.o_2

public enum class BedPreference(public val rawValue: String) {
    DOUBLE("DOUBLE"),
    QUEEN("QUEEN"),
    KING("KING"),
    /**
     * fromRawValue returns this for unmatched strings; matching is exact and case-sensitive.
     */
    UNKNOWN__("UNKNOWN__");

    public companion object {
        /**
         * Lists every constant except UNKNOWN__.
         */
        private val codeDescriptor: o_2 = o_2(
            "BedPreference",
            listOf("DOUBLE", "QUEEN", "KING"),
        )

        /**
         * Returns the constant whose raw value matches [rawValue], or [UNKNOWN__] if none does.
         */
        public fun fromRawValue(rawValue: String): BedPreference =
            entries.firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
