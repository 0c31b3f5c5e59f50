package chi.mobile.model

interface ProductCountryResolver {
  val default: CountryLookup
  /**
   * By default productCode is ignored and the country goes to default.
   */
  fun resolve(productCode: String?, countryCode: String?): ProductConfig = default(countryCode)
}
