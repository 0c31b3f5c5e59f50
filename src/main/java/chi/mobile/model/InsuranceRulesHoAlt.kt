/*
 * Supplies the product configuration for the RR brand, built from the rr theme tokens, a dark map
 * pin and the RR brand slot as the pin's content description.
 */
package chi.mobile.model

import app.hotel.BrandRegistry
import app.ui.theme.DarkColors
import app.brand.BrandMapPinConfig
import app.brand.ThemeTokens

internal object InsuranceRulesHoAlt : ProductCountryResolver {

    private val defaultConfig = ProductConfig(
        ThemeTokens.rrPrimary,
        ThemeTokens.rrSecondary,
        BrandMapPinConfig(
            color = DarkColors.dark,
            icon = ThemeTokens.rrTertiary,
            contentDescription = BrandRegistry.getRrBrandSlot()
        )
    )

    object DefaultRules : CountryLookup {
        override val default: ProductConfig = defaultConfig
    }

    /**
     * Since default is DefaultRules itself, "HO" and any other product code, null included, reach
     * the same country lookup.
     */
    override fun resolve(productCode: String?, countryCode: String?): ProductConfig =
        when (productCode) {
            "HO" -> DefaultRules(countryCode)
            else -> default(countryCode)
        }

    override val default: DefaultRules = DefaultRules
}
