/*
 * Resolves a product code and a country code to the logo, placeholder and map pin to show. It
 * looks up the product first and then the country. The country-level config is defaultConfig with
 * a brand logo added.
 */
package chi.mobile.model

import app.brand.BrandMapPinConfig
import app.brand.ThemeTokens
import app.hotel.BrandRegistry
import app.ui.theme.LinkColors

object BrandLogoConfigProvider : ProductCountryResolver {
  /**
   * This is the base config with no logo. Its map pin uses the link colour and the default brand
   * name as its content description.
   */
  private val defaultConfig = ProductConfig(
    placeholder = ThemeTokens.logoPlaceholder,
    mapPin = BrandMapPinConfig(
      color = LinkColors.link,
      icon = ThemeTokens.mapPinIcon,
      contentDescription = BrandRegistry.defaultBrandName
    )
  )

  private val defaultResolver = CountryConfigResolver

  /**
   * Both branches end in CountryConfigResolver, because default returns it, so "SU", any other
   * product code and null all give the same result.
   */
  override fun resolve(productCode: String?, countryCode: String?): ProductConfig {
    return when (productCode) {
      "SU" -> CountryConfigResolver(countryCode)
      else -> default(countryCode)
    }
  }

  override val default: CountryConfigResolver get() = defaultResolver

  object CountryConfigResolver : CountryLookup {
    /**
     * This is a shallow copy, so placeholder and mapPin are the same objects as in
     * defaultConfig.
     */
    private val fallbackConfig: ProductConfig = defaultConfig.copy(
      logo = ThemeTokens.brandLogo,
    )
    override val default: ProductConfig get() = fallbackConfig

    /**
     * A null or unlisted country falls to else, so every country code yields fallbackConfig.
     */
    override fun invoke(countryCode: String?): ProductConfig {
      return when (countryCode) {
        "US" -> fallbackConfig
        "CA" -> fallbackConfig
        "MX" -> fallbackConfig
        else -> fallbackConfig
      }
    }
  }
}
