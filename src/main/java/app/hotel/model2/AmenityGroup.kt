/*
 * Amenity grouping; amenityCodes defaults to an empty list but also accepts an explicit null.
 */
package app.hotel.model2

data class AmenityGroup(
    val code: String?,
    val description: String?,
    val displayIndex: Int?,
    val iconCode: String?,
    val amenityCodes: List<String>? = emptyList()
)
