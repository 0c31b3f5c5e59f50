package chi.mobile.feature.reservation.modify.ui.edit.dates

import reservation4.ReservationState

internal class ConfirmDatesJob(
    private val screenModel: ActualEditDatesScreenModel,
    private val action: ReservationState.ReservationModel,
    private val state: DatesState.DatesStateModel
) {
    // saves the dates held before the change again
    suspend fun run() {
        // Passing true as reverting makes the repository call revertRooms with the baseline dates
        // and charges; this returns before that request finishes.
        screenModel.handleAction(
            SaveDatesEvent.SaveDates(
                action.ratePlanDetail.code,
                action.shoppingCartId ?: "",
                true,
                state.initialCheckInDate,
                state.initialCheckOutDate,
                state.reservationCharges
            )
        )
    }

}
