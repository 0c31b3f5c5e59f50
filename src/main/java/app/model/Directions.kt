/*
 * Carries lat and lng as non-null Doubles; name and address may be null.
 */
package app.model

data class Directions(
    val lat: Double,
    val lng: Double,
    val name: String?,
    val address: String?,
) : NavRoute
