/*
 * Resolves the nightly-rates placeholder, purple map pin and logo for a product code and country
 * code. One base complement config is built, and two country lookups each copy it into a Mexico/US
 * variant and an other-country variant. resolve picks the lookup by product code, then the lookup
 * picks the variant by country code.
 */
package chi.mobile.model

import app.brand.BrandMapPinConfig
import app.brand.ThemeTokens
import app.hotel.BrandRegistry
import app.ui.theme.ColorSwatchSeven

object NightlyRatesProvider: ProductCountryResolver {
    val complement : ProductConfig = ProductConfig(
        placeholder = ThemeTokens.nightlyRatesTokens(),
        mapPin = BrandMapPinConfig(
            color = ColorSwatchSeven.purple,
            icon = ThemeTokens.tokenX0,
            contentDescription = BrandRegistry.brandSlotK,
        )
    )

    override val default = EsRatesProvider

    // Mexico and the US get their own variant, every other country the default one
    object EsRatesProvider : CountryLookup {
        /**
         * Both variants copy complement, so they differ only in logo.
         */
        private val mxUsRates = complement.copy(
            logo = ThemeTokens.esMxUsVariantTokens()
        )

        private val otherRates = complement.copy(
            logo = ThemeTokens.esVariantTokens()
        )

        override val default: ProductConfig = otherRates

        override fun invoke(countryCode: String?): ProductConfig {
            return when (countryCode) {
                "MX", "US" -> mxUsRates
                else -> otherRates
            }
        }
    }

    /**
     * Same country split as EsRatesProvider, using the SU logo tokens.
     */
    object SuRatesProvider : CountryLookup {
        private val mxUsRates = complement.copy(
            logo = ThemeTokens.suMxUsVariantTokens()
        )

        private val otherRates = complement.copy(
            logo = ThemeTokens.suVariantTokens()
        )

        override val default: ProductConfig = otherRates

        override fun invoke(countryCode: String?): ProductConfig {
            return when (countryCode) {
                "MX", "US" -> mxUsRates
                else -> otherRates
            }
        }
    }

    /**
     * Codes must match exactly, so an unknown or null product with country "US" gets the ES
     * Mexico/US logo, while "us" gets the ES default logo.
     */
    override fun resolve(productCode: String?, countryCode: String?) : ProductConfig {
        return when (productCode) {
            "ES" -> EsRatesProvider(countryCode)
            "SU" -> SuRatesProvider(countryCode)
            else -> default(countryCode)
        }
    }
}
