/*
 * Pairs a mutable, nullable amenity name with a private nullable charge flag.
 */
package app.hotel3

data class Amenity(
    var name: String?,
    private val charge: Boolean?,
)
