/*
 * Supplies one fixed product configuration built from the default theme tokens. Callers reach it
 * through the nested country lookup that the resolver's default property returns.
 */
package chi.mobile.model

import app.brand.BrandMapPinConfig
import app.brand.ThemeTokens

object DefaultRateProvider : ProductCountryResolver {
    // Must be initialised before DefaultCountryRateProvider, which reads it
    private val defaultRatePlan: ProductConfig = ProductConfig(
        ThemeTokens.getDefaultToken(),
        placeholder = ThemeTokens.getDefaultSecondaryToken(),
        mapPin = BrandMapPinConfig(
            icon = ThemeTokens.getDefaultToken(),
        ),
    )

    private val defaultProvider = DefaultCountryRateProvider

    override val default: DefaultCountryRateProvider
        get() = defaultProvider

    object DefaultCountryRateProvider : CountryLookup {
        /**
         * This is the outer object's plan instance, not a new one, so both objects share the same
         * ProductConfig.
         */
        private val defaultRatePlan: ProductConfig = DefaultRateProvider.defaultRatePlan

        override val default: ProductConfig
            get() = defaultRatePlan

    }
}
