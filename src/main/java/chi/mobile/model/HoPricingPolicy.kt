package chi.mobile.model

import brand.Brand
import app.brand.BrandMapPinConfig
import app.hotel.BrandRegistry
import app.ui.theme.InfoColors

/**
 * Every result shares the Amber tokens and map pin; only the currency changes per country.
 */
object HoPricingPolicy : ProductCountryResolver {
    private val pricing = ProductConfig(
        currency = Brand.AmberCurrency,
        controlStringTokens = Brand.AmberControlStringTokens,
        mapPin = BrandMapPinConfig(
            fillColor = InfoColors.Amber,
            textColor = Brand.AmberBurgundy,
            brandSlot = BrandRegistry.BrandSlotW
        )
    )

    /**
     * Any other product code, including null, goes through default, which is the same country
     * lookup.
     */
    override fun resolve(productCode: String?, countryCode: String?) =
        when (productCode) {
            "HO" -> HoCountryPricing(countryCode)
            else -> default(countryCode)
        }

    override val default = HoCountryPricing

    object HoCountryPricing : CountryLookup {
        private val pricing = HoPricingPolicy.pricing
        private val otherPricing = pricing.copy(currency = Brand.ViridianCurrency)
        private val northAmericaPricing = pricing.copy(currency = Brand.AzureCurrency)

        override val default = pricing

        /**
         * US, CA and MX get Azure and every other code, null included, gets Viridian. Amber is
         * reached only through default.
         */
        override fun invoke(countryCode: String?) =
            when (countryCode) {
                "US",
                "CA",
                "MX" -> northAmericaPricing

                else -> otherPricing
            }
    }
}
