/*
 * Maps a product code to a ProductConfig through per-product lookups that implement CountryLookup.
 * Each lookup ignores the country code and returns the same shared config.
 */
package chi.mobile.model

import androidx.compose.ui.graphics.Color
import app.brand.BrandMapPinConfig
import app.brand.ThemeTokens
import app.hotel.BrandRegistry

object ProductResolver : ProductCountryResolver {

    object ProductRuleAm : CountryLookup {
        override val default = defaultProduct
        override fun invoke(countryCode: String?) = default
    }

    object ProductRuleRe : CountryLookup {
        override val default = defaultProduct
        override fun invoke(countryCode: String?) = default
    }

    object ProductRuleHo : CountryLookup {
        override val default = defaultProduct
        override fun invoke(countryCode: String?) = default
    }

    /**
     * The single config that all three lookups return: theme logo, map icon placeholder and a red
     * map pin.
     */
    private val defaultProduct = ProductConfig(
        logo = ThemeTokens.appTheme,
        placeholder = ThemeTokens.mapIcon,
        mapPin = BrandMapPinConfig(
            color = Color.Red,
            icon = ThemeTokens.pinIcon,
            contentDescription = BrandRegistry.pinContentDescription
        )
    )

    /**
     * Null or unknown product codes resolve through this HO lookup.
     */
    override val default: ProductRuleHo = ProductRuleHo

    override fun resolve(productCode: String?, countryCode: String?): ProductConfig {
        // Codes must match exactly, so "am" is not "AM" and falls through to default.
        return when (productCode) {
            "HO" -> ProductRuleHo(countryCode)
            "AM" -> ProductRuleAm(countryCode)
            "RE" -> ProductRuleRe(countryCode)
            else -> default(countryCode)
        }
    }
}
