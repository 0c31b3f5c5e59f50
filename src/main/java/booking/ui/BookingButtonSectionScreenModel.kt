package booking.ui

import app.mvi.ActionHandler
import app.mvi.StateHolder
import app.screenmodel.ScreenModelOwner
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import ui.action.UiAction

/**
 * Screen model of the booking button section: holds the [BookingState], handles [BookingEvent]s
 * and emits [UiAction]s.
 */
internal interface BookingButtonSectionScreenModel :
    StateHolder<BookingState>,
    ActionHandler<BookingEvent>,
    ScreenModelOwner {

    /**
     * UI actions are exposed as a Flow separate from the held BookingState.
     */
    val events: Flow<UiAction>

    /**
     * As a StateFlow, this always holds a current postal code value.
     */
    val postalCodeState: StateFlow<String>
}
