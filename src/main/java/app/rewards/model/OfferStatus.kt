/*
 * Maps status codes to entries; fromCode matches the code exactly and falls back to Active for
 * unknown codes.
 */
package app.rewards.model

enum class OfferStatus(private val code: String) {
    Active("ACTIVE"),
    Used("USED"),
    Expired("EXPIRED"),
    Cancelled("CANCELLED"),
    ;

    companion object {
        fun fromCode(value: String): OfferStatus =
            OfferStatus.entries.firstOrNull { it.code == value } ?: Active
    }
}
