/*
 * Enumerates reward kinds, each tied to a string code.
 */
package app.loyalty.milestones

enum class RewardType(private val code: String) {
    Points("POINTS"),
    Coupon("COUPON"),
    GiftCard("GIFTCARD");

    companion object {
        /**
         * Unknown codes default to Points instead of failing.
         */
        fun fromCode(value: String): RewardType =
            entries.find { it.code == value } ?: Points
    }
}
