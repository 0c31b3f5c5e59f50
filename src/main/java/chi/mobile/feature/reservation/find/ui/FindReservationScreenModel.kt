/*
 * Declares what the screen uses: handling of BookScreenModelContract actions plus a flow of
 * one-shot UiAction events.
 */
package chi.mobile.feature.reservation.find.ui

import kotlinx.coroutines.flow.Flow
import app.mvi.ActionHandler
import cafe.adriel.voyager.core.model.ScreenModel
import ui.action.UiAction

interface FindReservationScreenModel : ActionHandler<BookScreenModelContract>, ScreenModel {
    val events: Flow<UiAction>
}
