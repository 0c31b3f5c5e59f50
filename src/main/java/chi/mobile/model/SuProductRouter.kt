/*
 * Resolves a ProductConfig for the SU product. Every product code, known or not, is routed to
 * SuPricing. SuPricing ignores the country and returns a single config copied from defaultPricing
 * with the SU logo. default exposes that same SuPricing object.
 */
package chi.mobile.model

import app.brand.BrandMapPinConfig
import app.brand.ThemeTokens
import app.hotel.BrandRegistry
import app.ui.theme.ColorSwatchThree

object SuProductRouter : ProductCountryResolver {

    private val defaultPricing =
        ProductConfig(
            placeholder = ThemeTokens.routerHeader,
            mapPin =
                BrandMapPinConfig(
                    icon = ThemeTokens.routerMapPinIcon,
                    color = ColorSwatchThree.green,
                    contentDescription = BrandRegistry.suRouterPinDescription,
                ),
        )

    private val defaultPricingRule = SuPricing

    object SuPricing : CountryLookup {
        private val suPricing = defaultPricing.copy(logo = ThemeTokens.suKey)
        /**
         * invoke hands back this stored instance, so every call returns the same ProductConfig
         * object.
         */
        override val default: ProductConfig = suPricing

        // The same pricing applies in every country.
        override fun invoke(countryCode: String?) = default
    }

    override fun resolve(
        productCode: String?,
        countryCode: String?,
    ): ProductConfig =
        when (productCode) {
            "SU" -> SuPricing
            else -> {
                // Unknown or null product codes reach the same lookup as "SU", so resolve("XX",
                // null) and resolve("SU", "CA") give the same result.
                defaultPricingRule
            }
        }(countryCode)

    /**
     * The return type is narrowed to SuPricing, so callers get the lookup object, not a
     * ProductConfig.
     */
    override val default: SuPricing
        get() = defaultPricingRule
}
