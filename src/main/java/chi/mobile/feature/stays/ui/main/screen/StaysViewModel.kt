/*
 * Defines the stays screen model's contract: it accepts StayAction inputs through ActionHandler
 * and exposes two streams, lists of stay states and UI actions.
 */
package chi.mobile.feature.stays.ui.main.screen

import ui.action.UiAction
import kotlinx.coroutines.flow.Flow
import app.mvi.ActionHandler
import app.screenmodel.ScreenModelOwner
import app.stay.booking.StayAction
import app.stay.booking.StayState

internal interface StaysViewModel : ActionHandler<StayAction>, ScreenModelOwner {
    val stays: Flow<List<StayState>>
    val state: Flow<UiAction>
}
