/*
 * Serializable account match outcomes, with a case-sensitive lookup from a stored name back to its
 * entry.
 */
package chi.mobile.model

import kotlinx.serialization.Serializable

@Serializable
enum class AccountMatchStatus {
    FULL_MATCH,
    PARTIAL_MATCH,
    EMAIL_MATCH,
    NO_MATCH,
    ;

    companion object {
        fun fromName(value: String?): AccountMatchStatus? {
            // Null or unmatched text yields null rather than throwing.
            return entries.firstOrNull { it.name == value }
        }
    }
}
