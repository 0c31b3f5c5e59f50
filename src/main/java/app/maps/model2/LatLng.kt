package app.maps.model2

/**
 * Both coordinates default to 0.0, so LatLng() equals LatLng(0.0, 0.0).
 */
data class LatLng(
    val lat: Double = 0.0,
    val lng: Double = 0.0
)
