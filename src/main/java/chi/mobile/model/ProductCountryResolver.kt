package chi.mobile.model

interface ProductCountryResolver {
  val defaultLookup: CountryLookup
  /**
   * By default productCode is ignored and the country goes to defaultLookup.
   */
  fun resolve(productCode: String?, countryCode: String?): ProductConfig = defaultLookup(countryCode)
}
