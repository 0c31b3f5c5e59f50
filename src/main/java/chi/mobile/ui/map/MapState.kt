/*
 * Describes a map's camera, type and traffic setting as a platform-neutral contract, with
 * suspending calls for waiting on load and moving the camera.
 */
package chi.mobile.ui.map

import app.maps.model2.CameraPosition2
import app.maps.model2.LatLng2

interface MapState {
    val cameraPosition: CameraPosition2
    val type: MapType

    suspend fun awaitLoaded()
    suspend fun animateCamera(position: LatLng2)
    suspend fun moveCamera(target: LatLng2)
    suspend fun animateToBounds(positions: List<LatLng2>, padding: Int)

    fun setMapType(type: MapType)

    fun isTrafficEnabled(): Boolean
}
