/*
 * Describes an amenity; every field has a default, so callers may omit any.
 */
package app.rates2

data class PropertyDetailsAmenity(
    val code: String? = null,
    val description: String? = null,
    val charge: Boolean? = false,
    val onSite: Boolean = false,
    val operatingHours: List<OperatingHours> = emptyList()
)
