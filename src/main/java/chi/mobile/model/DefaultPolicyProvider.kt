/*
 * Picks a product config from a product code and a country code. resolve sends "HS" to
 * NorthAmericaPolicy, "SU" to ServiceFeePolicy, and any other code, including null, to default,
 * which is also NorthAmericaPolicy. Each lookup returns one of two copies of the shared base
 * config, and the two copies differ only in logo.
 */
package chi.mobile.model

import app.brand.BrandMapPinConfig
import app.brand.ThemeTokens
import app.hotel.BrandRegistry
import app.ui.theme.ColorSwatchOne

object DefaultPolicyProvider : ProductCountryResolver {
  /**
   * Shared base config; each regional variant copies it, changing only logo.
   */
  private val defaultPolicy = ProductConfig(
    placeholder = ThemeTokens.baseTheme,
    mapPin = BrandMapPinConfig(
      color = ColorSwatchOne.purple,
      icon = ThemeTokens.mapPinIcon,
      contentDescription = BrandRegistry.brandSlotD
    )
  )

  object NorthAmericaPolicy : CountryLookup {
    private val northAmericaCountries = defaultPolicy.copy(logo = ThemeTokens.northAmericaTheme)
    private val otherCountries = defaultPolicy.copy(logo = ThemeTokens.internationalTheme)
    private val fallback = otherCountries
    override val default: ProductConfig
     get() = fallback

    // The match is exact and case-sensitive: "US", "CA" or "MX" get the North America logo, while
    // "us", null or any other value gets the international one, the same config as default.
    override fun invoke(countryCode: String?): ProductConfig {
      return when (countryCode) {
        "US", "CA", "MX" -> northAmericaCountries
        else -> otherCountries
      }
    }
  }

  object ServiceFeePolicy : CountryLookup {
    private val northAmericaCountries = defaultPolicy.copy(logo = ThemeTokens.northAmericaTheme)
    private val otherCountries = defaultPolicy.copy(logo = ThemeTokens.internationalTheme)
    private val fallback = otherCountries
    override val default: ProductConfig
      get() = fallback

    override fun invoke(countryCode: String?): ProductConfig {
      return when (countryCode) {
        "US", "CA", "MX" -> northAmericaCountries
        else -> otherCountries
      }
    }
  }

  /**
   * Because this is NorthAmericaPolicy, an unmatched product code gets the same result as "HS".
   */
  override val default: NorthAmericaPolicy = NorthAmericaPolicy

  // Product codes with their own country lookup; all others use the default one.
  override fun resolve(productCode: String?, countryCode: String?): ProductConfig {
    return when (productCode) {
      "HS" -> NorthAmericaPolicy(countryCode)
      "SU" -> ServiceFeePolicy(countryCode)
      else -> default(countryCode)
    }
  }
}
