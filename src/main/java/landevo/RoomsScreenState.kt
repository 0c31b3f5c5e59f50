/*
 * Screen state starts at Init, and Ready then carries rooms, dates, alert and login flags, and an
 * optional flash sale.
 */
package landevo

import hotel.room.DatesData
import hotel.room.RoomItem

sealed interface RoomsScreenState {
    data object Init : RoomsScreenState
    data class Ready(
        val roomItems: List<RoomItem> = listOf(),
        val datesData: DatesData? = null,
        val showPointsRateAlert: Boolean = false,
        val showLoginComponent: Boolean = false,
        val flashSale: FlashSale? = null,
    ) : RoomsScreenState
}
