package chi.mobile.feature.reservation.modify.ui.edit.rooms

import app.mvi.ActionHandler
import app.screenmodel.ScreenModelOwner
import kotlinx.coroutines.flow.Flow
import ui.action.UiAction

/**
 * Takes RoomsAction inputs and exposes state and UiAction effects as separate streams.
 */
interface EditRoomsViewModel :
    ActionHandler<RoomsAction>,
    ScreenModelOwner {

    val effects: Flow<UiAction>
    val state: Flow<EditRoomsState>
}
