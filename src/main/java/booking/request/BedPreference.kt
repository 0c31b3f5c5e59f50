package booking.request

import com.apollographql.apollo.api.EnumType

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
        private val codeDescriptor: EnumType = EnumType(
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
