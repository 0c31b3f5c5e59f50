package chi.mobile.feature.reservation.modify.ui.edit.rooms

import app.mvi.ActionHandler
import app.screenmodel.ScreenModelOwner
import kotlinx.coroutines.flow.Flow
import ui.action.UiAction

/**
 * Takes EditRoomsAction inputs and exposes state and UiAction effects as separate streams.
 */
interface EditRoomsViewModel :
    ActionHandler<EditRoomsAction>,
    ScreenModelOwner {

    val effects: Flow<UiAction>
    val state: Flow<EditRoomsState>
}
