package app.maps.model2

/**
 * Both coordinates default to 0.0, so LatLng2() equals LatLng2(0.0, 0.0).
 */
data class LatLng2(
    val lat: Double = 0.0,
    val lng: Double = 0.0
)
