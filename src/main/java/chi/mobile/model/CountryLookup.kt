package chi.mobile.model

interface CountryLookup {
  val defaultConfig: ProductConfig
  /**
   * By default every country code, including null, gets defaultConfig.
   */
  operator fun invoke(countryCode: String?): ProductConfig = defaultConfig
}
