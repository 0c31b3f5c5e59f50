/*
 * Bundles required hotel and brand codes with optional currency, product and country codes that
 * default to null.
 */
package hotel.room

data class LowestLandeVoCriteria(
    val hotelCode: String,
    val currencyCode: String? = null,
    val brandCode: String,
    val productCode: String? = null,
    val countryCode: String? = null,
)
