/*
 * Shows maps on Android through the Maps Compose library, converting the shared MapType and
 * CameraPosition2 into the library's types. DynamicMap draws a MapState owned by the caller.
 * StaticMap owns a saveable camera and repositions it once the map reports loaded, and
 * rememberMapState creates a MapState that survives recreation.
 */
package chi.mobile.ui.map

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import app.maps.model2.CameraPosition2
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapUiSettings

@Composable
fun DynamicMap(
    mapState: MapState,
    modifier: Modifier = Modifier,
    onMapLoaded: () -> Unit = {},
    contentPadding: PaddingValues = PaddingValues(),
    content: @Composable () -> Unit = {},
) {
    // Only an AndroidMapState is accepted; any other MapState implementation makes this cast throw
    // ClassCastException.
    val state = mapState as AndroidMapState

    val mapType = when (state.type) {
        chi.mobile.ui.map.MapType.Street -> com.google.maps.android.compose.MapType.NORMAL
        chi.mobile.ui.map.MapType.Hybrid -> com.google.maps.android.compose.MapType.HYBRID
    }

    val properties = MapProperties().copy(mapType = mapType)
    
    GoogleMap(
        modifier = modifier,
        cameraPositionState = state.getCameraPositionState(),
        properties = properties,
        uiSettings = MapUiSettings(mapToolbarEnabled = false, zoomControlsEnabled = false),
        onMapLoaded = onMapLoaded,
        contentPadding = contentPadding,
        content = content,
    )
}

@Composable
fun StaticMap(
    modifier: Modifier = Modifier,
    onMapLoaded: () -> Unit = {},
    cameraPosition: CameraPosition2? = null,
    contentPadding: PaddingValues = PaddingValues(),
    content: @Composable () -> Unit = {},
) {
    // For example, a null cameraPosition shows latitude 0, longitude 0 at zoom 1, and the effect
    // below never moves it.
    val initialCameraPosition = cameraPosition?.let {
        CameraPosition.fromLatLngZoom(LatLng(it.target.lat, it.target.lng), it.zoom)
    } ?: CameraPosition.fromLatLngZoom(LatLng(0.0, 0.0), 1f)

    // The initial position is used only when this state is first created, and restored state takes
    // precedence, so later cameraPosition values reach the map only through the effect below.
    val cameraPositionState = rememberSaveable(saver = CameraPositionState.Saver) {
        CameraPositionState().also {
            it.position = initialCameraPosition
        }
    }

    // All map UI controls and gestures are disabled for a static map
    var properties by remember {
        mutableStateOf(MapUiSettings(false, false, false, false, false, false, false, false, false, false))
    }
    var mapLoaded by remember { mutableStateOf(false) }

    // Keyed on onMapLoaded so a new caller callback gets a new wrapper; the flag is set before
    // forwarding so that the effect can react to it.
    val callback = remember(onMapLoaded) {
        {
            mapLoaded = true;
            onMapLoaded()
        }
    }

    GoogleMap(
        modifier = modifier,
        cameraPositionState = cameraPositionState,
        uiSettings = properties,
        onMapLoaded = callback,
        contentPadding = contentPadding,
        content = content
    )

    // Restarts whenever the load flag or the requested position changes, and moves the camera
    // without animation only once the map has loaded and a position exists.
    LaunchedEffect(mapLoaded, cameraPosition) {
        if (cameraPosition != null && mapLoaded) {
            cameraPositionState.move(
                update = CameraUpdateFactory.newLatLngZoom(
                    LatLng(cameraPosition.target.lat, cameraPosition.target.lng),
                    cameraPosition.zoom
                )
            )
        }
    }
}

@Composable
fun rememberMapState(initialCameraPosition: CameraPosition2): MapState {
    // The saver restores an earlier state after recreation, and in that case initialCameraPosition
    // is ignored.
    return rememberSaveable(saver = AndroidMapState.StateSaver) {
        AndroidMapState(initialCameraPosition)
    }
}
