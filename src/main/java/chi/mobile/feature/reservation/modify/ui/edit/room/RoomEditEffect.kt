package chi.mobile.feature.reservation.modify.ui.edit.room

sealed interface RoomEditEffect {
  /**
   * One-shot effect; the screen answers it by calling navigator.pop().
   */
  data object RoomUpdated : RoomEditEffect
}
