package reservation.details.past

import ui.action.UiAction
import kotlinx.coroutines.flow.i_2
import mvi.ActionHandler
import app.screenmodel.ScreenModelOwner
import dl.PastStayDetailModel

interface StayScreenModel : ActionHandler<HotelAction>, ScreenModelOwner {
  val summaryFlow: i_2<PastStayDetailModel>
  /**
   * One-off UI actions, handled by ScreenEffectHandler on the screen.
   */
  val detailsFlow: i_2<UiAction>
}
