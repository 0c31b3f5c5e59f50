/*
 * Resolves the brand configuration (placeholder, map pin and logo) for a product code and country
 * code. A base complement config is built once, and the nested country lookup copies it with its
 * own logo. resolve sends product codes to that lookup, which returns the same config for any
 * country.
 */
package chi.mobile.model

import androidx.compose.ui.graphics.Color
import app.brand.BrandMapPinConfig
import app.brand.ThemeTokens
import app.hotel.BrandRegistry

object ComplementProvider : ProductCountryResolver {
    val complement : ProductConfig = ProductConfig(
        placeholder = ThemeTokens.complementTokens(),
        mapPin = BrandMapPinConfig(
            color = Color.Black,
            icon = ThemeTokens.tokenW0,
            contentDescription = BrandRegistry.brandSlotA,
        )
    )

    override val default = HoComplementProvider

    // Same configuration for every country
    object HoComplementProvider : CountryLookup {
        /**
         * copy keeps the shared placeholder and mapPin and replaces only logo.
         */
        private val hoConfig: ProductConfig = complement.copy(
            logo = ThemeTokens.hoVariantTokens()
        )

        override val default: ProductConfig = hoConfig

        override fun invoke(countryCode: String?): ProductConfig = default
    }

    /**
     * Both branches reach HoComplementProvider, so "HO", any other code and null all yield
     * hoConfig.
     */
    override fun resolve(productCode: String?, countryCode: String?) : ProductConfig {
        return when (productCode) {
            "HO" -> HoComplementProvider(countryCode)
            else -> default(countryCode)
        }
    }
}
