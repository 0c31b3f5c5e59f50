/*
 * Maps a product code and a country code to a ProductConfig for the limited theme. resolve picks a
 * nested rule set by product code, then invokes that rule set with the country code. Each rule set
 * returns one of two configs copied from defaultRules with only the logo changed, so every result
 * shares the muted map pin and the limitedPriority placeholder.
 */
package chi.mobile.model

import app.brand.BrandMapPinConfig
import app.brand.ThemeTokens
import app.hotel.BrandRegistry
import app.ui.theme.MutedColors

// Picks the rule set for the AS and IN product codes; other product codes use the default rule set.
object LimitedProductRuleSelector : ProductCountryResolver {

    override fun resolve(productCode: String?, countryCode: String?): ProductConfig {
        // Product codes must match exactly; null or unknown codes fall to default, so
        // resolve(null, "US") returns LimitedInRuleSet's North America config.
        return when (productCode) {
            "AS" -> LimitedAsRuleSet(countryCode)
            "IN" -> LimitedInRuleSet(countryCode)
            else -> this.default(countryCode)
        }
    }

    private val defaultRules = ProductConfig(
        placeholder = ThemeTokens.limitedPriority,
        mapPin = BrandMapPinConfig(
            color = MutedColors.muted,
            icon = ThemeTokens.limitedPinIcon,
            contentDescription = BrandRegistry.brandSlotO,
        ),
    )

    /**
     * Keep this below defaultRules: reading LimitedInRuleSet here can initialize it, and its
     * configs copy defaultRules.
     */
    override val default = LimitedInRuleSet

    object LimitedInRuleSet : CountryLookup {

        // The rule set resolves different product objects by country code.
        private val unmatchedRules = LimitedProductRuleSelector.defaultRules.copy(logo = ThemeTokens.limitedInOtherCode)
        private val matchedRules = LimitedProductRuleSelector.defaultRules.copy(logo = ThemeTokens.limitedInNorthAmericaCode)

        override fun invoke(countryCode: String?): ProductConfig {
            return when (countryCode) {
                "CA", "MX", "US" -> matchedRules
                else -> unmatchedRules
            }
        }

        override val default = unmatchedRules
    }

    object LimitedAsRuleSet : CountryLookup {

        // The rule set resolves different product objects by country code.
        private val unmatchedRules = LimitedProductRuleSelector.defaultRules.copy(logo = ThemeTokens.limitedAsOtherCode)
        /**
         * Only "CA" matches in this set, so resolve("AS", "US") gives the other-code logo.
         */
        private val matchedRules = LimitedProductRuleSelector.defaultRules.copy(logo = ThemeTokens.limitedAsCanadaCode)

        override fun invoke(countryCode: String?): ProductConfig {
            return when (countryCode) {
                "CA" -> matchedRules
                else -> unmatchedRules
            }
        }

        override val default = unmatchedRules
    }
}
