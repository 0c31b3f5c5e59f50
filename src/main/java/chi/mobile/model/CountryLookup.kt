package chi.mobile.model

interface CountryLookup {
  val default: ProductConfig
  /**
   * By default every country code, including null, gets default.
   */
  operator fun invoke(countryCode: String?): ProductConfig = default
}
