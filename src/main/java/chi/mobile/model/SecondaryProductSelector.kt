/*
 * Picks the secondary brand's ProductConfig; HO and every other product code, null included, reach
 * SecondaryCountryResolver.
 */
package chi.mobile.model

import app.brand.BrandMapPinConfig
import app.brand.ThemeTokens
import app.hotel.BrandRegistry
import app.ui.theme.SuccessColors

object SecondaryProductSelector : ProductCountryResolver {
    override fun resolve(productCode: String?, countryCode: String?): ProductConfig =
        when (productCode) {
            "HO" -> SecondaryCountryResolver(countryCode)
            else -> default(countryCode)
        }


    /**
     * Declares no invoke of its own, so lookups use the one CountryLookup provides, with
     * defaultConfig as its default.
     */
    object SecondaryCountryResolver : CountryLookup {
        override val default: ProductConfig = defaultConfig
    }


    // Declared before `default`: SecondaryCountryResolver reads it while initialising.
    private val defaultConfig = ProductConfig(
        logo = ThemeTokens.secondaryAccent(),
        placeholder = ThemeTokens.secondaryOnAccent(),
        mapPin = BrandMapPinConfig(
            color = SuccessColors.success,
            icon = ThemeTokens.secondaryMarkerIcon(),
            contentDescription = BrandRegistry.secondaryBrandSlot
        )
    )


    /**
     * Narrowed to the resolver's own type, so resolve's else branch calls it directly.
     */
    override val default: SecondaryCountryResolver = SecondaryCountryResolver
}
