package reservation.details.ui

import app.hotel5.HotelInfo2
import chi.mobile.model.GeoLocation2
import reservation.model.ManageReservationDetailModel
import ui.displaytext.DisplayText

/**
 * What the guest asks for in the manage reservation section of an upcoming reservation.
 */
sealed interface ScreenAction {
    /** Call the hotel at [phone]. */
    data class Call(val phone: String) : ScreenAction

    /** Directions to the hotel at [coordinates], labelled with its [address]. */
    data class ShowMap(val coordinates: GeoLocation2, val address: String) : ScreenAction

    /** Start modifying the reservation. */
    data class ModifyAction(val model: ManageReservationDetailModel) : ScreenAction

    /** Start cancelling the reservation. */
    data class CancelAction(val model: ManageReservationDetailModel) : ScreenAction

    /** Show a policy text of the reservation, such as its guarantee policy. */
    data class StringAction(val text: DisplayText) : ScreenAction

    /** Show the reservation's information for [confirmationNumber] at [hotel]. */
    data class InfoAction(val confirmationNumber: String, val hotel: HotelInfo2) : ScreenAction
}
