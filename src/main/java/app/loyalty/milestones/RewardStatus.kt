/*
 * Enumerates a reward's status, each tied to a string code.
 */
package app.loyalty.milestones

enum class RewardStatus(private val code: String) {
    NotQualified("NOTQUALIFIED"),
    Available("AVAILABLE"),
    Selected("SELECTED"),
    Awarded("AWARDED");

    companion object {
        /**
         * Unmatched codes, including lowercase variants, fall back to NotQualified.
         */
        fun fromCode(value: String): RewardStatus =
            entries.find { it.code == value } ?: NotQualified
    }
}
