/*
 * Enumerates three bed sizes that can be looked up by name.
 */
package app.guestprofile2

enum class BedType {
    DOUBLE,
    QUEEN,
    KING;

    companion object {
        /**
         * The match is exact and case-sensitive, so null or unknown text returns null.
         */
        fun findByName(value: String?) = BedType.entries.find { it.name == value }
    }
}
