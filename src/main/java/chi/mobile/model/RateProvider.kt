/*
 * Resolves the product configuration for a product and country from one aqua map-pin template.
 * Product code "SU", and every other code through default, reach the same nested
 * CountryRateProvider. Its invoke returns one shared plan.
 */
package chi.mobile.model

import app.brand.BrandMapPinConfig
import app.brand.ThemeTokens
import app.hotel.BrandRegistry
import app.ui.theme.ColorSwatchSix

object RateProvider : ProductCountryResolver {
    // Must be initialised before CountryRateProvider, which copies it
    private val defaultRatePlan = ProductConfig(
        placeholder = ThemeTokens.getRateSecondaryToken(),
        mapPin = BrandMapPinConfig(
            color = ColorSwatchSix.aqua,
            icon = ThemeTokens.getRatePinIcon(),
            contentDescription = BrandRegistry.getMapPinDescription()
        )
    )

    private val defaultProvider = CountryRateProvider

    override fun resolve(
        productCode: String?,
        countryCode: String?
    ): ProductConfig {
        // Null and unknown product codes take the else branch. It calls default.invoke, which is
        // the same CountryRateProvider the "SU" branch uses.
        return when (productCode) {
            "SU" -> CountryRateProvider(countryCode)
            else -> default(countryCode)
        }
    }

    override val default: CountryRateProvider
        get() = defaultProvider

    object CountryRateProvider : CountryLookup {
        /**
         * Copies the template with the country rate token as the first argument, keeping its
         * placeholder and map pin.
         */
        private val ratePlan = defaultRatePlan.copy(ThemeTokens.getCountryRateToken())

        override val default: ProductConfig
            get() = ratePlan

        override operator fun invoke(countryCode: String?): ProductConfig {
            // "CA", "MX", "US", any other code and null all return this one ratePlan instance.
            return when (countryCode) {
                "CA", "MX", "US" -> ratePlan
                else -> ratePlan
            }
        }

    }
}
