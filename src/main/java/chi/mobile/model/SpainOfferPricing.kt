package chi.mobile.model

import app.brand.BrandMapPinConfig
import app.brand.ThemeTokens
import app.hotel.BrandRegistry
import app.ui.theme.ShadowColors

/**
 * Background and map-pin config for product code `"ES"`.
 *
 * [NorthAmericaRateSelector] switches the accent based on country, and
 * `SpainOfferPricing` itself dispatches across product codes.
 */
object SpainOfferPricing : ProductCountryResolver {

    /**
     * Base plan; [NorthAmericaRateSelector] derives its plans via [ProductConfig.copy].
     */
    private val plan = ProductConfig(placeholder = ThemeTokens.spainOfferBackground,
        mapPin = BrandMapPinConfig(color = ShadowColors.shadow, icon = ThemeTokens.spainOfferPinIcon, contentDescription = BrandRegistry.spainOfferPinDescription))

    /**
     * Country lookup for product code `"ES"`.
     */
    object NorthAmericaRateSelector : CountryLookup {

        /**
         * US and CA get one accent, every other country gets the other.
         * Other plan fields are inherited from [SpainOfferPricing.plan].
         */
        private val caUsPlan = SpainOfferPricing.plan.copy(logo = ThemeTokens.northAmericaAccent)
        // Also backs `default`, so `default` and `invoke` for any country other than US or CA
        // return this same instance. Both plans keep the shadow pin colour from the base plan.
        private val otherPlan = SpainOfferPricing.plan.copy(logo = ThemeTokens.spainOfferAccent)

        /** Plan used for countries other than US and CA. */
        override val default: ProductConfig get() = otherPlan

        // Matching is exact and case-sensitive: "us", "USA" or an empty string fall through to
        // `otherPlan`.
        override fun invoke(countryCode: String?): ProductConfig = when (countryCode) {
            "US", "CA" -> caUsPlan
            else -> otherPlan
        }
    }

    /** Lookup used for every product code other than `"ES"`. */
    override val default: NorthAmericaRateSelector get() = NorthAmericaRateSelector

    /**
     * Product code `"ES"` goes through [NorthAmericaRateSelector]; every other code goes through [default].
     */
    override fun resolve(productCode: String?, countryCode: String?): ProductConfig = when (productCode) {
        "ES" -> NorthAmericaRateSelector.invoke(countryCode)
        else -> default.invoke(countryCode)
    }
}
