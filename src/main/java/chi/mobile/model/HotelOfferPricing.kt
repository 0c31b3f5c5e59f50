package chi.mobile.model

import androidx.compose.ui.graphics.Color
import app.brand.BrandMapPinConfig
import app.brand.ThemeTokens
import app.hotel.BrandRegistry

/**
 * Background and map-pin config for product code `"HO"`.
 *
 * [DefaultRateSelector] returns the same plan for every country, and
 * `HotelOfferPricing` itself dispatches across product codes.
 */
object HotelOfferPricing : ProductCountryResolver {

    /**
     * Base plan; [DefaultRateSelector] derives its plan via [ProductConfig.copy].
     */
    private val plan = ProductConfig(placeholder = ThemeTokens.hotelOfferBackground,
        mapPin = BrandMapPinConfig(color = Color.Unspecified, icon = ThemeTokens.hotelOfferPinIcon, contentDescription = BrandRegistry.hotelOfferPinDescription))

    /**
     * Country lookup for product code `"HO"`.
     */
    object DefaultRateSelector : CountryLookup {

        /**
         * Same plan for every country: [HotelOfferPricing.plan] with its own accent.
         */
        private val plan = HotelOfferPricing.plan.copy(logo = ThemeTokens.hotelOfferAccent)

        // Returns the accented plan rather than the base plan, so callers reading `default` get
        // the same instance as from `invoke`.
        override val default:  ProductConfig get() = plan

        // The country code is never read; every value, including an empty string, yields the same
        // shared plan instance.
        override fun invoke(countryCode: String?): ProductConfig = default
    }

    /** Lookup used for every product code other than `"HO"`. */
    override val default: DefaultRateSelector get() = DefaultRateSelector

    /**
     * Product code `"HO"` goes through [DefaultRateSelector]; every other code goes through [default].
     */
    override fun resolve(productCode: String?, countryCode: String?): ProductConfig = when (productCode) {
        "HO" -> DefaultRateSelector.invoke(countryCode)
        else -> default.invoke(countryCode)
    }
}
