/*
 * Init holds until fullscreen map details load, and also after a failed or empty load; Ready
 * carries the display text, camera target and brand codes.
 */
package zj

import app.maps.model2.CameraPosition2
import ui.displaytext.DisplayText

sealed interface PropertyMapState {

    data object Init : PropertyMapState

    data class Ready(
        val hotelId: String,
        val hotelName: String,
        val title: DisplayText,
        val subtitle: DisplayText,
        val cameraPosition: CameraPosition2,
        val brandCode: String,
        val productCode: String,
        val countryCode: String?,
    ) : PropertyMapState
}
