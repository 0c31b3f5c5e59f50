package chi.mobile.feature.reservation.details.current

import ui.action.UiAction

import kotlinx.coroutines.flow.Flow

import app.screenmodel.ScreenModelOwner

import stay.CurrentStayDetailModel

/**
 * Presenter of the current stay screen.
 */
interface CurrentStayPresenter : ScreenModelOwner {
    /** One-shot events for the screen. */
    val events: Flow<UiAction>

    /** State of the current stay screen. */
    val uiModel: Flow<CurrentStayDetailModel>
}
