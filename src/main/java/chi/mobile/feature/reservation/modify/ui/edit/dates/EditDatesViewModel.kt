/*
 * Contract for the dates editor: it takes SaveDatesEvent actions and exposes streams of DatesState
 * and UiAction.
 */
package chi.mobile.feature.reservation.modify.ui.edit.dates

import app.mvi.ActionHandler
import app.screenmodel.ScreenModelOwner
import kotlinx.coroutines.flow.Flow
import ui.action.UiAction

interface EditDatesViewModel :
    ActionHandler<SaveDatesEvent>,
    ScreenModelOwner {
    val state: Flow<DatesState>
    /**
     * One-off UI actions, kept apart from the state stream.
     */
    val events: Flow<UiAction>
}
