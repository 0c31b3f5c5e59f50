/*
 * Combined hotel and stay-date state rendered by the reservation details screen.
 */
package chi.feature.checkout.ui

import chi.feature.checkout.hotelinfo.vm.BasicHotelInfoState

data class ReservationDetailsViewState(
    val hotelInfoState: BasicHotelInfoState,
    val stayDatesState: StayDatesState
)
