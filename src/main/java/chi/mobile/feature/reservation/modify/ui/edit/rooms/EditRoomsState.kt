package chi.mobile.feature.reservation.modify.ui.edit.rooms

import gl0.m_2
import ui.displaytext.DisplayText

sealed interface EditRoomsState {

    data object Init : EditRoomsState

    /**
     * Check-in and check-out are held both as display text and as m_2 values, which may be null.
     */
    data class Model(
        val shoppingCartId: String,
        val ratePlanCode: String,
        val hotelName: DisplayText,
        val ratePlanName: DisplayText,
        val ratePlanDesc: DisplayText,
        val checkInDateTime: DisplayText,
        val checkOutDateTime: DisplayText,
        val checkInDate: m_2?,
        val checkOutDate: m_2?,
        val roomItems: List<RoomItem>,
    ) : EditRoomsState
}
