/*
 * Header states for room detail: loading, error, or data with room info, app bar texts, an
 * optional direct-pay tag and an occupancy flag.
 */
package app.roomdetail

import hotel.roomrate.RoomInfo2
import tags.Tag
import ui.displaytext.DisplayText

sealed interface HotelHeaderState {
    data object Loading : HotelHeaderState
    data object Error : HotelHeaderState
    data class Data(
        val roomInfo: RoomInfo2,
        val appBarTitle: DisplayText,
        val appBarSubtitle: DisplayText,
        val directPayTag: Tag?,
        /** The room's guests outnumber its maximum occupancy. */
        val isOccupancyExceeded: Boolean = false,
    ) : HotelHeaderState
}
