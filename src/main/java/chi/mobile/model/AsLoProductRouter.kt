/*
 * Maps a product code and a country code to a ProductConfig whose logo changes while placeholder
 * and map pin stay shared. resolve first picks a CountryLookup by product code, then invokes that
 * lookup with the country code. Each lookup copies defaultPricing once into two configs: one for
 * its listed countries and one for the rest.
 */
package chi.mobile.model

import app.brand.BrandMapPinConfig
import app.brand.ThemeTokens
import app.hotel.BrandRegistry
import app.ui.theme.ColorSwatchFive

object AsLoProductRouter : ProductCountryResolver {

    private val defaultPricing =
        ProductConfig(
            placeholder = ThemeTokens.asLoRouterHeader,
            mapPin =
                BrandMapPinConfig(
                    icon = ThemeTokens.asLoRouterMapPinIcon,
                    color = ColorSwatchFive.green,
                    contentDescription = BrandRegistry.asLoRouterPinDescription,
                ),
        )
    /**
     * Unknown or null product codes fall back to this lookup, and default exposes it as well.
     */
    private val defaultRule = AsCaUsPricing

    object AsCaUsPricing : CountryLookup {
        private val caUsPricing = defaultPricing.copy(logo = ThemeTokens.asCaUsKey)
        private val otherPricing = defaultPricing.copy(logo = ThemeTokens.asOtherKey)
        override val default: ProductConfig = otherPricing

        /**
         * Matching is exact and case-sensitive: "US" or "CA" gives caUsPricing, while "us", null
         * or "MX" gives otherPricing.
         */
        override fun invoke(countryCode: String?): ProductConfig =
            when (countryCode) {
                "US",
                "CA",
                -> caUsPricing

                else -> otherPricing
            }
    }

    object LoCaMxUsPricing : CountryLookup {
        private val caMxPricing = defaultPricing.copy(logo = ThemeTokens.loCaMxUsKey)
        private val otherPricing = defaultPricing.copy(logo = ThemeTokens.loOtherKey)
        override val default: ProductConfig = otherPricing

        /**
         * "MX", "US" and "CA" share one config, and any other value, including null, gets
         * otherPricing.
         */
        override fun invoke(countryCode: String?) =
            when (countryCode) {
                "MX",
                "US",
                "CA",
                -> caMxPricing

                else -> otherPricing
            }
    }

    /**
     * For example, ("LO", "MX") picks LoCaMxUsPricing and returns caMxPricing, and ("XX", "CA")
     * falls back to AsCaUsPricing and returns caUsPricing.
     */
    override fun resolve(
        productCode: String?,
        countryCode: String?,
    ): ProductConfig =
        when (productCode) {
            "AS" -> AsCaUsPricing
            "LO" -> LoCaMxUsPricing
            else -> defaultRule
        }(countryCode)

    /**
     * The return type is narrowed to the lookup object itself, not a ProductConfig.
     */
    override val default: AsCaUsPricing
        get() = defaultRule
}
