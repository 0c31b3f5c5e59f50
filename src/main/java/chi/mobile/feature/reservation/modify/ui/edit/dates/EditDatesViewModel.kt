package chi.mobile.feature.reservation.modify.ui.edit.dates

import app.mvi.ActionHandler
import app.screenmodel.ScreenModelOwner
import kotlinx.coroutines.flow.i_2
import ui.action.UiAction

/**
 * Takes SaveDatesEvent input and exposes state and events as separate properties.
 */
interface EditDatesViewModel :
    ActionHandler<SaveDatesEvent>,
    ScreenModelOwner {
    val state: i_2<DatesState>
    val events: i_2<UiAction>
}
