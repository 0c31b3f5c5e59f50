package chi.mobile.feature.reservation.modify.ui.edit.rooms

import kotlinx.datetime.LocalDate
import ui.displaytext.DisplayText

sealed interface EditRoomsState {

    data object Init : EditRoomsState

    /**
     * Check-in and check-out are held both as display text and as LocalDate values, which may be null.
     */
    data class Model(
        val shoppingCartId: String,
        val ratePlanCode: String,
        val hotelName: DisplayText,
        val ratePlanName: DisplayText,
        val ratePlanDesc: DisplayText,
        val checkInDateTime: DisplayText,
        val checkOutDateTime: DisplayText,
        val checkInDate: LocalDate?,
        val checkOutDate: LocalDate?,
        val roomItems: List<RoomItem>,
    ) : EditRoomsState
}
