/*
 * Holds a brand code with optional product and country codes.
 */
package hotel.room

data class BrandDetails(
    val brandCode: String,
    val productCode: String?,
    val countryCode: String?,
)
