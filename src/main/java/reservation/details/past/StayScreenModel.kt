/*
 * Contract for past-stay screen models: accepts HotelAction input and exposes the stay summary and
 * one-off UI actions.
 */
package reservation.details.past

import ui.action.UiAction
import kotlinx.coroutines.flow.Flow
import app.mvi.ActionHandler
import app.screenmodel.ScreenModelOwner
import dl.PastStayDetailModel

interface StayScreenModel : ActionHandler<HotelAction>, ScreenModelOwner {
  val summaryFlow: Flow<PastStayDetailModel>
  /**
   * CancelledPastStayDetails passes this to ScreenEffectHandler.
   */
  val detailsFlow: Flow<UiAction>
}
