package chi.feature.checkout.roomdetails.vm

/**
 * One-time effects for the Room Details feature.
 */
sealed interface RoomDetailsEffect {

  /**
   * Navigate back.
   */
  object NavigateBack : RoomDetailsEffect

  /**
   * Show confirmation dialog for room deletion.
   */
  data class ConfirmDeleteRoom(
    val onConfirm: () -> Unit
  ) : RoomDetailsEffect

  /**
   * Dismiss current dialog.
   */
  object DismissDialog : RoomDetailsEffect

  /**
   * Show a loading indicator.
   *
   * @param messageResId Optional message resource ID
   */
  data class ShowLoading(
    val messageResId: Int?
  ) : RoomDetailsEffect
}
