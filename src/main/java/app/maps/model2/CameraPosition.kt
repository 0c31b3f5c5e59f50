/*
 * Holds a map camera's target and zoom, defaulting to (0, 0) at zoom 10.
 */
package app.maps.model2

data class CameraPosition2(
    val target: LatLng2 = LatLng2(),
    val zoom: Float = DEFAULT_ZOOM
) {
    companion object {
        const val DEFAULT_ZOOM = 10f
    }
}
