/*
 * One-off instructions the screen model emits through its effects flow: show a dialog or a loading
 * message, close, or dismiss with change flags.
 */
package chi.mobile.feature.booking.rooms.occupancy

import ui.displaytext.DisplayText

sealed interface RoomOccupancyEffect {
    data class ShowDialog(
        val title: DisplayText,
        val message: DisplayText,
        val dismissButtonText: DisplayText,
    ) : RoomOccupancyEffect

    data class ShowLoading(
        val message: DisplayText,
    ) : RoomOccupancyEffect

    object Close : RoomOccupancyEffect

    data class Dismiss(
        val didModify: Boolean,
        val didPriceChange: Boolean
    ) : RoomOccupancyEffect
}
