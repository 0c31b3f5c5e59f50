/*
 * Enumerates milestone claim states, each tied to a string code.
 */
package app.loyalty.milestones

enum class ClaimStatus(private val code: String) {
    NotQualified("NOTQUALIFIED"),
    Available("AVAILABLE"),
    Claimed("CLAIMED");

    companion object {
        /**
         * Matches codes exactly and case-sensitively; any unmatched code yields NotQualified.
         */
        fun fromCode(value: String): ClaimStatus =
            entries.find { it.code == value } ?: NotQualified
    }
}
