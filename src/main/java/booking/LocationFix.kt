package booking

/** A device location: latitude and longitude in degrees. */
data class LocationFix(
    val lat: Double,
    val lon: Double,
)
