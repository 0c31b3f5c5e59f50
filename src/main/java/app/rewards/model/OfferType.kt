/*
 * Offer type with its code; fromCode returns Discount for every input, matching or not.
 */
package app.rewards.model

enum class OfferType(val code: String) {
    Discount("Discount");

    companion object {
        fun fromCode(value: String): OfferType =
            OfferType.entries.firstOrNull { it.code == value } ?: Discount
    }
}
