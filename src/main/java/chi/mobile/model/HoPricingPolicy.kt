/*
 * resolve passes the country to HoCountryPricing, which builds two logo variants from the shared
 * pricing config and picks one of them by country.
 */
package chi.mobile.model

import brand.Brand
import app.brand.BrandMapPinConfig
import app.hotel.BrandRegistry
import app.ui.theme.InfoColors

object HoPricingPolicy : ProductCountryResolver {
    private val pricing = ProductConfig(
        logo = Brand.AmberCurrency,
        placeholder = Brand.AmberControlStringTokens,
        mapPin = BrandMapPinConfig(
            color = InfoColors.info,
            icon = Brand.AmberBurgundy,
            contentDescription = BrandRegistry.brandSlotW
        )
    )

    /**
     * Any product code, matched or not, ends in HoCountryPricing(countryCode), because default is
     * that same object.
     */
    override fun resolve(productCode: String?, countryCode: String?) =
        when (productCode) {
            "HO" -> HoCountryPricing(countryCode)
            else -> default(countryCode)
        }

    override val default = HoCountryPricing

    object HoCountryPricing : CountryLookup {
        private val pricing = HoPricingPolicy.pricing
        private val otherPricing = pricing.copy(logo = Brand.ViridianCurrency)
        private val northAmericaPricing = pricing.copy(logo = Brand.AzureCurrency)

        override val default = pricing

        /**
         * Only US, CA and MX give the Azure-logo config; every other code, and null, gives the
         * Viridian one, so invoke never returns the unmodified Amber default.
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
