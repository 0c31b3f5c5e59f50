/*
 * Supplies the product configuration for the PD brand, built from the pd theme tokens, an
 * error-colored map pin and the PD brand slot as the pin's content description.
 */
package chi.mobile.model

import app.hotel.BrandRegistry
import app.ui.theme.ErrorColors
import app.brand.BrandMapPinConfig
import app.brand.ThemeTokens

internal object InsuranceRulesIn : ProductCountryResolver {

    private val defaultConfig = ProductConfig(
        ThemeTokens.pdPrimary,
        ThemeTokens.pdSecondary,
        BrandMapPinConfig(
            color = ErrorColors.error,
            icon = ThemeTokens.pdTertiary,
            contentDescription = BrandRegistry.getPdBrandSlot()
        )
    )

    object DefaultRules : CountryLookup {
        override val default: ProductConfig = defaultConfig
    }

    /**
     * Here the matched product code is "IN", but default is also DefaultRules, so every product
     * code gets the same lookup.
     */
    override fun resolve(productCode: String?, countryCode: String?): ProductConfig =
        when (productCode) {
            "IN" -> DefaultRules(countryCode)
            else -> default(countryCode)
        }

    override val default: DefaultRules = DefaultRules
}
