/*
 * Loyalty tiers in declaration order, each with a code, a display name and night and point
 * thresholds. next and previous step through that order and stop at the ends, and fromCode maps
 * text to a tier.
 */
package hotel.domain

enum class LoyaltyTier(
    val code: String,
    val displayName: String,
    nightsToAchieve: Int,
    pointsToAchieve: Int

) {

    None("NONE","Member",0, 0),
    Gold("GOLD","Gold",10, 10000),
    Platinum("PLATINUM","Platinum",20, 30000),
    Diamond("DIAMOND","Diamond",40, 70000),
    Titanium("TITANIUM","Titanium",55, 110000);

    /**
     * The thresholds live on the shared enum constant, so updateThresholds changes them for every
     * reader of that tier in the process.
     */
    var nightsToAchieve: Int = nightsToAchieve
        private set

    var pointsToAchieve: Int = pointsToAchieve
        private set

    // Called to update tier thresholds
    fun updateThresholds(nights: Int, points: Int) {
        this.nightsToAchieve = nights
        this.pointsToAchieve = points
    }

    // Previous and next tiers
    fun next(): LoyaltyTier =
        if (ordinal < entries.lastIndex) entries[ordinal + 1] else this

    /**
     * At None (ordinal 0) this returns None itself; next likewise returns Titanium at the top.
     */
    fun previous(): LoyaltyTier =
        if (ordinal > 0) entries[ordinal - 1] else this

    companion object Parser {
        fun fromCode(value: String?): LoyaltyTier {
            // The input is uppercased before the exact comparison, so "gold" gives Gold, and null
            // or unknown gives None.
            return entries.firstOrNull { it.code == value?.uppercase() }
                ?: None
        }
    }
}
