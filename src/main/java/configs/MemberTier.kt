package configs

import hotel.domain.LoyaltyTier

/**
 * Membership tier with the stable string code used in config data.
 *
 * Use [MemberTier.fromLevel] to convert a [LoyaltyTier] into the
 * corresponding [MemberTier] for config lookup.
 */
enum class MemberTier(
    val code: String,
) {
    ChoiceMember("CHOICE_MEMBER"),
    DiamondMember("DIAMOND_MEMBER"),
    GoldMember("GOLD_MEMBER"),
    PlatinumMember("PLATINUM_MEMBER"),
    TitaniumMember("TITANIUM_MEMBER"),
    ;

    /**
     * fromCode uppercases its input, so "gold_member" matches GoldMember; codes must stay
     * uppercase.
     */
    companion object {
        // Missing or unknown codes fall back to ChoiceMember.
        fun fromCode(value: String?): MemberTier = MemberTier.entries.firstOrNull { it.code == (value ?: "").uppercase() } ?: ChoiceMember

        /**
         * The when is exhaustive, so a new LoyaltyTier fails compilation until mapped; None maps
         * to ChoiceMember.
         */
        fun LoyaltyTier.fromLevel(): MemberTier =
            when (this) {
                LoyaltyTier.None -> MemberTier.ChoiceMember
                LoyaltyTier.Diamond -> MemberTier.DiamondMember
                LoyaltyTier.Gold -> MemberTier.GoldMember
                LoyaltyTier.Platinum -> MemberTier.PlatinumMember
                LoyaltyTier.Titanium -> MemberTier.TitaniumMember
            }
    }
}
