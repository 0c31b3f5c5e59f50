/*
 * Turns the network country code and an optional guest profile into lowercase tags, added in a
 * fixed order: region, loyalty program, elite tier, city, subdivision, card tag, country. A null
 * profile yields only the region tag, if there is one, followed by guest.
 */
package app.brivatec

import app.guestprofile2.GuestProfile2
import hotel.domain.LoyaltyTier
import location.network.NetworkLocationProvider

class GuestTagProvider(private val networkLocationProvider: NetworkLocationProvider) : GuestTagSource {
    companion object {
        private val ELITE_LABELS = mapOf(
            LoyaltyTier.None to "elite-none",
            LoyaltyTier.Gold to "elite-gold",
            LoyaltyTier.Platinum to "elite-platinum",
            LoyaltyTier.Diamond to "elite-diamond"
        )
    }

    /**
     * Only spaces become hyphens, so "New York" gives "new-york" and the tag "city-new-york".
     */
    private fun slugify(value: String): String {
        return value.replace(" ", "-").lowercase()
    }

    override fun buildTags(guestProfile: GuestProfile2?): List<String> = buildList {
        // A null or empty country code adds no region tag.
        networkLocationProvider.getCountryCodeSync()?.takeIf(String::isNotEmpty)?.let { region -> add("region-${slugify(region)}") }

        if (guestProfile != null) {
            add(guestProfile.matchedLoyaltyAccount.loyaltyProgramId.lowercase())
            val tier = LoyaltyTier.fromCode(guestProfile.matchedLoyaltyAccount.eliteLevel)
            add(ELITE_LABELS[tier] ?: "elite-none")

            guestProfile.address?.city?.takeIf { it.isNotEmpty() }?.let { add("city-${slugify(it)}") }

            guestProfile.address?.subdivision?.takeIf { it.isNotEmpty() }?.let { add("subdivision-${slugify(it)}") }

            guestProfile.address?.country?.takeIf { it.isNotEmpty() }?.let {
                // Card tags are only added for US guests
                if (it == "US") {
                    // The check compares the raw value, so only an exact "US" qualifies. A card
                    // whose product types include "FEE" gives cp-fee-card, any other card gives
                    // cp-no-fee-card, and no card gives no-card.
                    add(
                        if (guestProfile.hasTellenixCard) {
                            if (guestProfile.tellenixProductTypes.contains("FEE")) {
                                "cp-fee-card"
                            } else {
                                "cp-no-fee-card"
                            }
                        } else {
                            "no-card"
                        })
                }

                add("country-${slugify(it)}")

            }
        } else {
            add("guest")
        }
    }
}
