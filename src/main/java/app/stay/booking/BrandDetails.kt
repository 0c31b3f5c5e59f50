/*
 * Holds nullable brand, product and country codes as one value-compared record.
 */
package app.stay.booking

data class BrandDetails(
    val brandCode: String?,
    val productCode: String?,
    val countryCode: String?
)
