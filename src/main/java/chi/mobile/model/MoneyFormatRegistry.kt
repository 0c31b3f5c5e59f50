/*
 * Picks a ProductConfig for a product and country code via the nested FormatResolver, whose
 * default is one shared config built from theme tokens.
 */
package chi.mobile.model

import app.brand.BrandMapPinConfig
import app.brand.ThemeTokens
import app.hotel.BrandRegistry
import app.ui.theme.AccentColors

public object MoneyFormatRegistry : ProductCountryResolver {
    /**
     * Declared above default, so it is already assigned when FormatResolver, first touched there,
     * copies it.
     */
    private val defaultFormatter: ProductConfig = ProductConfig(
        logo = ThemeTokens.primaryColor,
        placeholder = ThemeTokens.secondaryColor,
        mapPin = BrandMapPinConfig(color = AccentColors.accent, icon = ThemeTokens.pinIcon, contentDescription = BrandRegistry.brandSlotS)
    )

    override val default: FormatResolver = FormatResolver

    /**
     * A null product code takes the else branch; countryCode passes through unchanged, null
     * included.
     */
    override fun resolve(productCode: String?, countryCode: String?): ProductConfig {
        // The "HO" product always resolves through the format resolver
        return if (productCode == "HO") {
            FormatResolver(countryCode)
        } else {
            default.invoke(countryCode)
        }
    }

    public object FormatResolver : CountryLookup {
        private val defaultFormatter: ProductConfig = MoneyFormatRegistry.defaultFormatter

        /**
         * Returns the copied field, so both objects share one config instance.
         */
        override val default: ProductConfig get() = defaultFormatter
    }
}
