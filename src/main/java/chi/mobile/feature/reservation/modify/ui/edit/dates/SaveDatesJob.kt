package chi.mobile.feature.reservation.modify.ui.edit.dates

import reservation4.ReservationState
import ui.action.UiAction

internal class SaveDatesJob(
    private val action: ReservationState.ReservationModel,
    private val screenModel: ActualEditDatesScreenModel
) {
    /**
     * Accepts the higher rate: the new reservation becomes the baseline state before DatesSaved is
     * sent, and a reservation missing either date does nothing.
     */
    suspend fun run() {
        val checkInDate = action.checkInDate
        val checkOutDate = action.checkOutDate
        if (checkInDate == null || checkOutDate == null) return
        screenModel.mutableState.emit(
            DatesState.DatesStateModel(
                action.ratePlanDetail.code,
                action.shoppingCartId ?: "",
                checkInDate,
                checkOutDate,
                action.reservationCharges
            )
        )
        screenModel.emitEffect(UiAction.Custom(DatesResult.DatesSaved))
    }
}
