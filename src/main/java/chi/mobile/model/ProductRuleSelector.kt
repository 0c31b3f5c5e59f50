/*
 * Maps a product code and a country code to a ProductConfig for the standard theme. resolve
 * chooses the AS, IN or SU rule set by product code and invokes it with the country code. Every
 * other code, null included, goes to InRuleSet through default. Each rule set holds two copies of
 * defaultRules that differ only in logo, and it returns the matched copy for CA, MX or US.
 */
package chi.mobile.model

import app.brand.BrandMapPinConfig
import app.brand.ThemeTokens
import app.hotel.BrandRegistry
import app.ui.theme.HighlightColors

// Picks the rule set for a product code; other product codes use the default rule set.
object ProductRuleSelector : ProductCountryResolver {
    override fun resolve(productCode: String?, countryCode: String?): ProductConfig {
        return when (productCode) {
            "AS" -> AsRuleSet(countryCode)
            "IN" -> InRuleSet(countryCode)
            "SU" -> SuRuleSet(countryCode)
            else -> this.default(countryCode)
        }
    }

    /**
     * Shared base config; each rule set copies it and changes only the logo.
     */
    private val defaultRules = ProductConfig(
        placeholder = ThemeTokens.standardPriority,
        mapPin = BrandMapPinConfig(
            color = HighlightColors.highlight,
            icon = ThemeTokens.standardPinIcon,
            contentDescription = BrandRegistry.brandSlotM
        )
    )

    /**
     * Declared after defaultRules because reading InRuleSet here can initialize it, and its
     * configs copy defaultRules.
     */
    override val default = InRuleSet

    object InRuleSet : CountryLookup {
        // The rule set resolves different product objects by country code.
        private val unmatchedRules = ProductRuleSelector.defaultRules.copy(logo = ThemeTokens.standardOtherCode)
        private val matchedRules = ProductRuleSelector.defaultRules.copy(logo = ThemeTokens.standardNorthAmericaCode)

        /**
         * Matching is exact and case-sensitive: resolve("IN", "MX") gives the North America logo,
         * while "mx" or null gives the other-code one.
         */
        override fun invoke(countryCode: String?): ProductConfig {
            return when (countryCode) {
                "CA", "MX", "US" -> matchedRules
                else -> unmatchedRules
            }
        }

        override val default = unmatchedRules
    }

    /**
     * Unlike the other two sets, this set uses AS-specific logos for both cases.
     */
    object AsRuleSet : CountryLookup {
        private val unmatchedRules = ProductRuleSelector.defaultRules.copy(logo = ThemeTokens.standardAsOtherCode)
        private val matchedRules = ProductRuleSelector.defaultRules.copy(logo = ThemeTokens.standardAsNorthAmericaCode)

        override fun invoke(countryCode: String?): ProductConfig {
            return when (countryCode) {
                "CA", "MX", "US" -> matchedRules
                else -> unmatchedRules
            }
        }

        override val default = unmatchedRules
    }

    object SuRuleSet : CountryLookup {
        // The rule set resolves different product objects by country code.
        private val unmatchedRules = ProductRuleSelector.defaultRules.copy(logo = ThemeTokens.standardOtherCode)
        /**
         * Uses the same logos as InRuleSet, so SU and IN resolve alike for every country.
         */
        private val matchedRules = ProductRuleSelector.defaultRules.copy(logo = ThemeTokens.standardNorthAmericaCode)

        override fun invoke(countryCode: String?): ProductConfig {
            return when (countryCode) {
                "CA", "MX", "US" -> matchedRules
                else -> unmatchedRules
            }
        }

        override val default = unmatchedRules
    }
}
