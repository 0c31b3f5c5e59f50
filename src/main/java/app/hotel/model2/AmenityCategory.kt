/*
 * Value holder for an amenity category's code and description, both nullable.
 */
package app.hotel.model2

data class AmenityCategory(
    val code: String?,
    val description: String?
)
