/*
 * Immutable postal code and country pair, with value-based equality and copy.
 */
package app.address

data class PostalCountryChanged(
    val postalCode: String,
    val country: String,
)
