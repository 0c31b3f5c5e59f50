/*
 * Resolves a ProductConfig for a product code and a country code by choosing one of five
 * CountryLookup objects and invoking it with the country. Each lookup holds two configs copied
 * from defaultPricing with different logos: one for its named countries and one for all others.
 * Each lookup's default is that second, fallback config. Unknown or null product codes use
 * InRegionPricing, which is also what default returns.
 */
package chi.mobile.model

import app.brand.BrandMapPinConfig
import app.brand.ThemeTokens
import app.hotel.BrandRegistry
import app.ui.theme.ColorSwatchThree

object ProductRouter2 : ProductCountryResolver {

    /**
     * Every region lookup copies this config and changes only logo, so placeholder and map pin
     * are identical across all regions.
     */
    private val defaultPricing =
        ProductConfig(
            placeholder = ThemeTokens.routerHeader,
            mapPin =
                BrandMapPinConfig(
                    icon = ThemeTokens.routerMapPinIcon,
                    color = ColorSwatchThree.green,
                    contentDescription = BrandRegistry.productRouterPinDescription,
                ),
        )

    object AsRegionPricing : CountryLookup {
        private val usCaPricing = defaultPricing.copy(logo = ThemeTokens.asRegionUsCaKey)
        private val otherPricing = defaultPricing.copy(logo = ThemeTokens.asRegionOtherKey)

        // "US" and "CA" share usCaPricing, and any other code, including null or lowercase, gets
        // otherPricing.
        override fun invoke(countryCode: String?) =
            when (countryCode) {
                "US",
                "CA",
                -> usCaPricing

                else -> otherPricing
            }

        override val default: ProductConfig = otherPricing
    }

    object HoRegionPricing : CountryLookup {
        private val caPricing = defaultPricing.copy(logo = ThemeTokens.hoRegionCaKey)
        private val otherPricing = defaultPricing.copy(logo = ThemeTokens.hoRegionOtherKey)

        /**
         * Only "CA" gets the special logo here, so "US" falls to otherPricing, unlike in
         * AsRegionPricing.
         */
        override fun invoke(countryCode: String?) =
            when (countryCode) {
                "CA" -> caPricing
                else -> otherPricing
            }

        override val default: ProductConfig = otherPricing
    }

    object HsRegionPricing : CountryLookup {
        private val caPricing = defaultPricing.copy(logo = ThemeTokens.hsRegionCaKey)
        private val otherPricing = defaultPricing.copy(logo = ThemeTokens.hsRegionOtherKey)

        /**
         * This uses the same country rule as HoRegionPricing but with the HS logo keys.
         */
        override fun invoke(countryCode: String?) =
            when (countryCode) {
                "CA" -> caPricing
                else -> otherPricing
            }

        override val default: ProductConfig = otherPricing
    }

    // Picks the lookup for the product code, then resolves it for the country.
    override fun resolve(
        productCode: String?,
        countryCode: String?,
    ): ProductConfig =
        when (productCode) {
            "IN" -> InRegionPricing
            "RE" -> ReRegionPricing
            "AS" -> AsRegionPricing
            "HO" -> HoRegionPricing
            "HS" -> HsRegionPricing
            else -> InRegionPricing
        }(countryCode)

    /**
     * This lookup is both the target of "IN" and the fallback for unmatched product codes in
     * resolve.
     */
    object InRegionPricing : CountryLookup {
        private val usCaPricing = defaultPricing.copy(logo = ThemeTokens.inRegionUsCaKey)

        private val otherPricing = defaultPricing.copy(logo = ThemeTokens.inRegionOtherKey)

        // The getter returns the same stored instance on each call, so default equals what invoke
        // gives for any country other than "US" or "CA".
        override val default: ProductConfig
            get() = otherPricing

        override fun invoke(countryCode: String?) =
            when (countryCode) {
                "US",
                "CA",
                -> usCaPricing

                else -> otherPricing
            }
    }

    object ReRegionPricing : CountryLookup {
        private val caPricing = defaultPricing.copy(logo = ThemeTokens.reRegionCaKey)
        private val otherPricing = defaultPricing.copy(logo = ThemeTokens.reRegionOtherKey)

        override fun invoke(countryCode: String?) =
            when (countryCode) {
                "CA" -> caPricing
                else -> otherPricing
            }

        /**
         * Like InRegionPricing, this returns the stored otherPricing, which invoke also returns
         * for every country except "CA".
         */
        override val default: ProductConfig
            get() = otherPricing
    }

    /**
     * For example, resolve("ZZ", "US") falls back to InRegionPricing and returns usCaPricing, the
     * same result as resolve("IN", "US").
     */
    override val default: InRegionPricing
        get() = InRegionPricing
}
