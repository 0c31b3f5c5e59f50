package chi.mobile.feature.reservation.modify.ui.edit.room

import ui.action.UiAction
import cafe.adriel.voyager.core.model.ScreenModel
import kotlinx.coroutines.flow.Flow
import app.mvi.ActionHandler

internal interface EditRoomScreenModel :
  ActionHandler<RoomEditAction>,
  ScreenModel {
  val state: Flow<RoomEditState>
  /**
   * Typed as UiAction, yet the screen's callback takes RoomEditEffect values.
   */
  val effects: Flow<UiAction>
}
