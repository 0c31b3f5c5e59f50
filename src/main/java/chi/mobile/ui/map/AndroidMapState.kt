/*
 * Adapts the Google Maps Compose camera state to MapState, converting between
 * CameraPosition2/LatLng2 and the SDK's CameraPosition/LatLng. One CameraPositionState, seeded
 * from the initial position, is what every camera method reads and animates, and cameraPosition
 * mirrors it back through derived state. The map type lives in its own Compose state. StateSaver
 * flattens type, initial position and current camera into one pipe-delimited string, then restores
 * the current camera on top of a freshly built instance.
 */
package chi.mobile.ui.map

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.compose.CameraMoveStartedReason
import com.google.maps.android.compose.CameraPositionState
import app.maps.model2.CameraPosition2
import app.maps.model2.LatLng2
import kotlinx.coroutines.delay

internal class AndroidMapState(
    private val initialCameraPosition: CameraPosition2,
) : MapState {

    /**
     * Starts at the initial target and zoom; fromLatLngZoom leaves tilt and bearing at 0.
     */
    private val cameraPositionState: CameraPositionState = CameraPositionState(
        CameraPosition.fromLatLngZoom(
            LatLng(
                initialCameraPosition.target.lat,
                initialCameraPosition.target.lng,
            ),
            initialCameraPosition.zoom
        )
    )

    /**
     * Starts as Street; both the type property and setMapType write here, and StateSaver persists
     * it.
     */
    private val mapType: MutableState<MapType> = mutableStateOf(MapType.Street)
    /**
     * Recomputed only when the underlying position changes, so readers in composition update as
     * the camera moves.
     */
    override val cameraPosition: CameraPosition2 by derivedStateOf {
        val position = cameraPositionState.position
        CameraPosition2(
            target = LatLng2(
                lat = position.target.latitude,
                lng = position.target.longitude
            ),
            zoom = position.zoom
        )
    }

    /**
     * Animates only the target back to the construction-time center, keeping zoom, tilt and
     * bearing; after a restore this replaces the saved target.
     */
    override suspend fun awaitLoaded() {
        cameraPositionState.animate(
            update = CameraUpdateFactory.newLatLng(
                LatLng(
                    initialCameraPosition.target.lat,
                    initialCameraPosition.target.lng,
                )
            )
        )
    }

    override suspend fun animateCamera(position: LatLng2) {
        val visibleRegion = cameraPositionState.projection?.visibleRegion
        val bounds = visibleRegion?.latLngBounds

        // A null projection (no visible region yet) makes this comparison false, so the camera
        // still animates; only a point already on screen skips the move.
        if (bounds?.contains(LatLng(position.lat, position.lng)) == true) {
            return
        }

        delay(250)

        try {
            cameraPositionState.animate(
                update = CameraUpdateFactory.newLatLng(LatLng(position.lat, position.lng))
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override suspend fun animateToBounds(
        positions: List<LatLng2>,
        padding: Int
    ) {
        // LatLngBounds.Builder.build() throws when nothing was included, so an empty list must
        // return before building.
        if (positions.isEmpty()) {
            return
        }

        val bounds = LatLngBounds.builder().apply {
            positions.forEach { position -> include(LatLng(position.lat, position.lng)) }
        }

        delay(250)

        cameraPositionState.animate(
            update = CameraUpdateFactory.newLatLngBounds(
                bounds.build(),
                padding
            )
        )
    }

    override suspend fun moveCamera(target: LatLng2) {
        // Zoom, tilt and bearing are copied from the current position, so only the target changes,
        // and the change is animated rather than instant.
        val currentZoom = cameraPositionState.position.zoom

        cameraPositionState.animate(
            update = CameraUpdateFactory.newCameraPosition(
                CameraPosition(
                    LatLng(target.lat, target.lng),
                    currentZoom,
                    cameraPositionState.position.tilt,
                    cameraPositionState.position.bearing
                )
            )
        )
    }

    override var type: MapType
        get() = mapType.value
        set(value) {
            mapType.value = value
        }

    override fun setMapType(type: MapType) {
        this.type = type
    }

    override fun isTrafficEnabled(): Boolean =
        cameraPositionState
            .cameraMoveStartedReason == CameraMoveStartedReason.GESTURE

    /**
     * Returns the wrapped state object itself, so changes made through it also show up in
     * cameraPosition.
     */
    fun getCameraPositionState(): CameraPositionState = cameraPositionState

    companion object {
        /**
         * Format is type|lat:lng:zoom|lat:lng:zoom:tilt:bearing, e.g.
         * "Street|1.0:2.0:10.0|1.5:2.5:12.0:0.0:0.0". On restore, a segment with too few parts
         * makes the destructuring throw IndexOutOfBoundsException, and MapType.valueOf needs the
         * saved toString text to match a constant name.
         */
        val StateSaver: Saver<AndroidMapState, String> = Saver<AndroidMapState, String>(
            save = {
                val mapTypeString = it.type.toString()
                val initial = it.initialCameraPosition
                val current = it.cameraPositionState.position

                "$mapTypeString|" +
                        "${initial.target.lat}:${initial.target.lng}:${initial.zoom}|" +
                        "${current.target.latitude}:${current.target.longitude}:${current.zoom}:${current.tilt}:${current.bearing}"
            },
            restore = {
                val (mapTypeString, initialString, currentString) = it.split("|")
                val (latString, lngString, zoomString) = initialString.split(":")
                val (currentLatString, currentLngString, currentZoomString, currentTiltString, currentBearingString) = currentString.split(":")

                val state = AndroidMapState(
                    initialCameraPosition = CameraPosition2(
                        target = LatLng2(
                            lat = latString.toDouble(),
                            lng = lngString.toDouble()
                        ),
                        zoom = zoomString.toFloat()
                    )
                )

                state.type = MapType.valueOf(mapTypeString)

                state.cameraPositionState.position = CameraPosition
                    .builder()
                    .target(
                        LatLng(
                            currentLatString.toDouble(),
                            currentLngString.toDouble()
                        )
                    )
                    .zoom(currentZoomString.toFloat())
                    .tilt(currentTiltString.toFloat())
                    .bearing(currentBearingString.toFloat())
                    .build()

                state
            }
        )
    }
}
