/*
 * The screen sends GuestInfoAction through handleAction and collects effects and state from this
 * contract.
 */
package chi.mobile.feature.reservation.modify.ui.edit.guest

import ui.action.UiAction
import kotlinx.coroutines.flow.Flow
import app.mvi.ActionHandler
import app.screenmodel.ScreenModelOwner

internal interface EditGuestInfoScreenModel : ActionHandler<GuestInfoAction>, ScreenModelOwner {
    val effects: Flow<UiAction>
    val state: Flow<GuestInformationState>
}
