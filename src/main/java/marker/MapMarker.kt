package marker

import androidx.compose.runtime.Composable
import app.maps.model2.LatLng2
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.MarkerComposable
import com.google.maps.android.compose.rememberUpdatedMarkerState

/** One marker of a map: its [id], its [position], and whether it is the [selected] one. */
data class MapMarkerData(
    val id: String,
    val position: LatLng2,
    val selected: Boolean = false,
)

/**
 * Draws [content] as the marker of [data] on the enclosing map; the selected marker is drawn above
 * the others. A tap calls [onClick].
 */
@Composable
fun MapMarker(
    data: MapMarkerData,
    onClick: () -> Unit = {},
    content: @Composable () -> Unit,
) {
    MarkerComposable(
        data.id,
        data.selected,
        state = rememberUpdatedMarkerState(position = LatLng(data.position.lat, data.position.lng)),
        zIndex = if (data.selected) 1f else 0f,
        onClick = {
            onClick()
            true
        },
        content = content,
    )
}
