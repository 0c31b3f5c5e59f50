/*
 * Enumerates amenity types, each holding a private code such as "RLWY" for ROLLAWAY.
 */
package hotel.domain

enum class AmenityType(private val code: String) {
    NONE("NONE"),

    CRIB ("CRIB"),

    ROLLAWAY("RLWY")
}
