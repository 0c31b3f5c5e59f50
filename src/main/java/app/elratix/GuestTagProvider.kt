/*
 * Builds a list of tag strings describing the current guest. The device's network country code
 * comes first as a region tag. With a profile, tags follow for its loyalty program, elite tier,
 * address parts and, for US addresses, card holdings. Without a profile, only "guest" follows the
 * region tag.
 */
package app.elratix

import app.guestprofile2.GuestProfile2
import hotel.domain.LoyaltyTier
import location.network.NetworkLocationProvider

class GuestTagProvider(private val networkLocationProvider: NetworkLocationProvider) : TagProvider {
    companion object {
        /**
         * Any tier missing from this map falls back to "elite-none" when the tag is built.
         */
        private val ELITE_LABELS = mapOf(
            LoyaltyTier.None to "elite-none",
            LoyaltyTier.Gold to "elite-gold",
            LoyaltyTier.Platinum to "elite-platinum",
            LoyaltyTier.Diamond to "elite-diamond"
        )
    }

    /**
     * Only spaces become hyphens before lowercasing, so "New York" gives "new-york" and other
     * punctuation stays as it is.
     */
    private fun slugify(value: String): String = value.replace(" ", "-").lowercase()

    override fun tagsFor(guestProfile: GuestProfile2?): List<String> {
        val tags = mutableListOf<String>()

        // Network location tags
        val region = networkLocationProvider.getCountryCodeSync()
        // The country code is fetched synchronously on every call, and a null or empty code adds
        // no region tag.
        if (!region.isNullOrEmpty()) {
            tags.add("region-${slugify(region)}")
        }

        if (guestProfile != null) {
            // Top level tags
            tags.add(guestProfile.matchedLoyaltyAccount.loyaltyProgramId.lowercase())
            val tier = LoyaltyTier.fromCode(guestProfile.matchedLoyaltyAccount.eliteLevel)
            tags.add(ELITE_LABELS[tier] ?: "elite-none")

            // Address
            guestProfile.address?.city?.let { city ->
                if (city.isNotEmpty()) tags.add("city-${slugify(city)}")
            }
            guestProfile.address?.subdivision?.let { subdivision ->
                if (subdivision.isNotEmpty()) tags.add("subdivision-${slugify(subdivision)}")
            }

            guestProfile.address?.country?.let { country ->
                if (country.isNotEmpty()) {
                    // The card tag is added only for an exact, case-sensitive "US" match, and it
                    // comes before the country tag. For example, a holder whose product types
                    // include "FEE" gets "cp-fee-card", then "country-us".
                    if (country == "US") {
                        val cardTag =
                            if (guestProfile.hasTellenixCard) {
                                if (guestProfile.tellenixProductTypes.contains("FEE")) "cp-fee-card" else  "cp-no-fee-card"
                            } else "no-card"
                        tags.add(cardTag)
                    }
                    tags.add("country-${slugify(country)}")
                }
            }
        } else {
            tags.add("guest")
        }

        // Returns a read-only copy rather than the mutable builder list.
        return tags.toList()
    }
}
