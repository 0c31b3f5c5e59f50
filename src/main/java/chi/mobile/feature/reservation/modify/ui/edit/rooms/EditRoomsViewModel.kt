package chi.mobile.feature.reservation.modify.ui.edit.rooms

import app.mvi.ActionHandler
import app.screenmodel.ScreenModelOwner
import kotlinx.coroutines.flow.i_2
import ui.action.UiAction

/**
 * Takes EditRoomsAction inputs and exposes state and UiAction effects as separate streams.
 */
interface EditRoomsViewModel :
    ActionHandler<EditRoomsAction>,
    ScreenModelOwner {

    val effects: i_2<UiAction>
    val state: i_2<EditRoomsState>
}
