package chi.mobile.model

import app.brand.BrandMapPinConfig
import app.brand.ThemeTokens
import app.hotel.BrandRegistry
import app.ui.theme.ColorSwatchFour

/**
 * Product code "AS" is matched exactly and case-sensitively; any other code, including an empty
 * one, goes through `default`.
 */
object RegionConfigs : ProductCountryResolver {
    /**
     * Its `default` is the same instance as the private `config` below.
     */
    object DefaultRegion : CountryLookup {
        override val default = RegionConfigs.config
    }

    // Built before `default`, since DefaultRegion reads it while this object initializes.
    // Only the last three pin settings are given; the first three keep their defaults.
    private val config = ProductConfig(
        ThemeTokens.tokenB,
        ThemeTokens.tokenA1,
        BrandMapPinConfig(
            color = ColorSwatchFour.green,
            icon = ThemeTokens.tokenC1,
            contentDescription = BrandRegistry.brandSlotX,
        ),
    )

    override val default = DefaultRegion

    override fun resolve(productCode: String?, countryCode: String?) =
        if (productCode == "AS") DefaultRegion(countryCode) else default(countryCode)
}
