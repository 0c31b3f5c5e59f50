/*
 * Picks a brand ProductConfig from a product code and a country code. Every product code ends in
 * PrimaryCountryResolver, whose lookup returns a North American logo variant for CA, MX or US and
 * an international variant for anything else; the base config is exposed only as the resolver's
 * default.
 */
package chi.mobile.model

import app.brand.BrandMapPinConfig
import app.brand.ThemeTokens
import app.hotel.BrandRegistry
import app.ui.theme.SurfaceColors

object PrimaryProductSelector : ProductCountryResolver {
    /**
     * Null and any code other than HO go to default, which is PrimaryCountryResolver too, so only
     * countryCode changes the result.
     */
    override fun resolve(productCode: String?, countryCode: String?): ProductConfig =
        when (productCode) {
            "HO" -> PrimaryCountryResolver(countryCode)
            else -> default(countryCode)
        }


    object PrimaryCountryResolver : CountryLookup {
        override val default: ProductConfig = defaultConfig

        /**
         * Both copies keep placeholder and mapPin from defaultConfig; only the logo
         * differs.
         */
        private val fallbackConfig = defaultConfig.copy(logo = ThemeTokens.primaryAccentInternational())
        private val countryConfig = defaultConfig.copy(logo = ThemeTokens.primaryAccentNorthAmerica())

        /**
         * Matching is exact, so null or lower-case "us" falls to fallbackConfig.
         */
        override fun invoke(countryCode: String?): ProductConfig = when (countryCode) {
            "CA", "MX", "US" -> countryConfig

            else -> fallbackConfig
        }
    }


    // Declared before `default`: PrimaryCountryResolver reads it while initialising.
    private val defaultConfig = ProductConfig(
        logo = ThemeTokens.primaryAccent(),
        placeholder = ThemeTokens.primaryOnAccent(),
        mapPin = BrandMapPinConfig(
            color = SurfaceColors.surface,
            icon = ThemeTokens.primaryMarkerIcon,
            contentDescription = BrandRegistry.primaryBrandSlot
        )
    )


    override val default: PrimaryCountryResolver = PrimaryCountryResolver
}
