/*
 * Room list screen state: Error, Loading, or RoomListContent, which holds the app bar title,
 * labels, room cards and brand code, with optional product and country codes.
 */
package app.roomlist

import chi.mobile.feature.list.ui.screen.Label
import ui.displaytext.DisplayText

sealed interface RoomListState {
    data object Error : RoomListState
    data object Loading : RoomListState

    data class RoomListContent(
        val appBarTitle: DisplayText,
        val labels: List<Label>,
        val roomCards: List<RoomCard>,
        val brandCode: String,
        val productCode: String?,
        val countryCode: String?,
    ) : RoomListState
}
