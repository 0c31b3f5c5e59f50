package loyalty.mapping

import app.keys.PropertyKeys
import hotel.domain.LoyaltyTier
import ui.displaytext.DisplayText

/**
 * Maps a hotel loyalty tier to its display text; a missing tier is shown like None.
 */
fun mapTier(tier: LoyaltyTier?): DisplayText {
    // Because of else, a tier without its own branch maps to NONE_KEY instead of failing to
    // compile.
    return when (tier) {
        LoyaltyTier.Titanium -> DisplayText.factory(PropertyKeys.TITANIUM_KEY)
        LoyaltyTier.Diamond -> DisplayText.factory(PropertyKeys.DIAMOND_KEY)
        LoyaltyTier.Platinum -> DisplayText.factory(PropertyKeys.PLATINUM_KEY)
        LoyaltyTier.Gold -> DisplayText.factory(PropertyKeys.GOLD_KEY)
        LoyaltyTier.None -> DisplayText.factory(PropertyKeys.NONE_KEY)
        else -> DisplayText.factory(PropertyKeys.NONE_KEY)
    }
}
