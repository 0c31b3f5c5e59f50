/*
 * Loading leaves the title bar blank, and Form carries the title, subtitle, optional messages and
 * alert, and the form state.
 */
package chi.mobile.feature.booking.rooms.occupancy

import occupancy.RoomOccupancyForm
import ui.displaytext.DisplayText

sealed interface RoomOccupancyScreenState {
    data class Form(
        val roomDescription: DisplayText,
        val maxOccupancy: DisplayText,
        val message1: DisplayText?,
        val message2: DisplayText?,
        val alert: DisplayText?,
        val formState: RoomOccupancyForm
    ) : RoomOccupancyScreenState

    object Loading : RoomOccupancyScreenState
}
