/*
 * Supplies one ProductConfig (logo, placeholder, map pin) as the default of AsCountryPricing, and
 * resolve passes the country to that object.
 */
package chi.mobile.model

import brand.Brand
import app.brand.BrandMapPinConfig
import app.hotel.BrandRegistry
import app.ui.theme.WarningColors

object AsPricingPolicy : ProductCountryResolver {
    private val pricing = ProductConfig(
        logo = Brand.JadeCurrency,
        placeholder = Brand.JadeControlStringTokens,
        mapPin = BrandMapPinConfig(
            color = WarningColors.warning,
            icon = Brand.JadeIndigo,
            contentDescription = BrandRegistry.brandSlotV
        )
    )

    /**
     * Both branches call AsCountryPricing with the country, because default is that same object,
     * so the product code does not change the result.
     */
    override fun resolve(productCode: String?, countryCode: String?) =
        when (productCode) {
            "AS" -> AsCountryPricing(countryCode)
            else -> default(countryCode)
        }

    override val default = AsCountryPricing

    object AsCountryPricing : CountryLookup {
        override val default = pricing
    }
}
